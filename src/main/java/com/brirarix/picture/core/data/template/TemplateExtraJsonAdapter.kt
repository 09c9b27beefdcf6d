/*
 * Converts TemplateExtra to and from JSON objects through Moshi. The constructor gets one delegate
 * adapter per value type from the given Moshi, and fromJson and toJson pass each of the six fields
 * through them. Reading matches keys against a prebuilt option list, gathers values into locals
 * and builds the object once the closing brace is consumed. Writing emits all six names in a fixed
 * order.
 */
package com.brirarix.picture.core.data.template

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION")
@StabilityInferred(parameters = 0)
public class TemplateExtraJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TemplateExtra>() {
  /**
   * The order of names here sets the indexes that selectName returns in fromJson, so adding or
   * reordering a name must be matched in the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("dressType", "tags", "nickName", "avatar", "likeNum", "prompt")

  /**
   * Uses the boxed Integer type, so a JSON null becomes a Kotlin null instead of an error;
   * dressType and likeNum share this adapter.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "dressType")

  private val listAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "nickName")

  public override fun fromJson(reader: JsonReader): TemplateExtra {
    var dressType: Int? = null
    var tags: List<String>? = null
    var nickName: String? = null
    var avatar: String? = null
    var likeNum: Int? = null
    var prompt: String? = null
    reader.beginObject()
    // A key missing from the input leaves its local at null, and a key that appears twice keeps
    // the later value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dressType = intAdapter.fromJson(reader)
        1 -> tags = listAdapter.fromJson(reader)
        2 -> nickName = stringAdapter.fromJson(reader)
        3 -> avatar = stringAdapter.fromJson(reader)
        4 -> likeNum = intAdapter.fromJson(reader)
        5 -> prompt = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateExtra(
        dressType = dressType,
        tags = tags,
        nickName = nickName,
        avatar = avatar,
        likeNum = likeNum,
        prompt = prompt
    )
  }

  /**
   * Throws on a null object, so callers that may pass null must wrap the adapter in nullSafe();
   * nullable fields are still handed on to the delegates.
   */
  public override fun toJson(writer: JsonWriter, value_: TemplateExtra?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dressType")
    intAdapter.toJson(writer, value_.dressType)
    writer.name("tags")
    listAdapter.toJson(writer, value_.tags)
    writer.name("nickName")
    stringAdapter.toJson(writer, value_.nickName)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("likeNum")
    intAdapter.toJson(writer, value_.likeNum)
    writer.name("prompt")
    stringAdapter.toJson(writer, value_.prompt)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TemplateExtra").append(')') }
}
