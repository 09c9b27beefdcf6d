/*
 * Converts TemplateItem to and from JSON through Moshi. fromJson reads keys into nullable locals,
 * rejects explicit nulls for id, isVideo, mode and cover, and then throws if id, mode or cover
 * never appeared. A bit mask records whether isVideo was read. If it was, the plain constructor is
 * called; otherwise Kotlin's default-argument constructor is found by reflection, cached, and used
 * so that the declared default applies.
 */
package com.brirarix.picture.core.data.template

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
@StabilityInferred(parameters = 0)
public class TemplateItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TemplateItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "categoryName", "previewUrl",
      "isVideo", "modelID", "name", "mode", "cover", "extra")

  /**
   * A non-null String adapter shared by id and cover; its fromJson can still return null for a
   * JSON null, and the callers check for that.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVideo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "mode")

  private val extraAdapter: JsonAdapter<TemplateExtra?> = moshi.adapter(TemplateExtra::class.java,
      emptySet(), "extra")

  /**
   * Set lazily on the first item that lacks isVideo. It is volatile so that other threads see a
   * constructor found on one thread; two threads racing to set it only repeat the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<TemplateItem>? = null

  public override fun fromJson(reader: JsonReader): TemplateItem {
    var id: String? = null
    var category: String? = null
    var preview: String? = null
    // Starts at false so the cast below succeeds, and so the default constructor gets a
    // placeholder when the key is absent.
    var isVideo: Boolean? = false
    var modelId: String? = null
    var name: String? = null
    var mode: Int? = null
    var cover: String? = null
    var extra: TemplateExtra? = null
    // With all bits set, every parameter is marked as defaulted; bit 3 belongs to isVideo, the
    // fourth constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> category = stringAdapter.fromJson(reader)
        2 -> preview = stringAdapter.fromJson(reader)
        3 -> {
          isVideo = booleanAdapter.fromJson(reader)
          if (isVideo == null) {
            throw Util.unexpectedNull("isVideo", "isVideo", reader)
          }
          // Clearing bit 3 (0x8) marks isVideo as supplied, which turns -1 into 0xfffffff7.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> modelId = stringAdapter.fromJson(reader)
        5 -> name = stringAdapter.fromJson(reader)
        6 -> {
          mode = intAdapter.fromJson(reader)
          if (mode == null) {
            throw Util.unexpectedNull("mode", "mode", reader)
          }
        }
        7 -> {
          cover = idAdapter.fromJson(reader)
          if (cover == null) {
            throw Util.unexpectedNull("cover", "cover", reader)
          }
        }
        8 -> extra = extraAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    return if (mask0 == 0xfffffff7.toInt()) {
      TemplateItem(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          category = category,
          preview = preview,
          isVideo = isVideo as Boolean,
          modelId = modelId,
          name = name,
          mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
          cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
          extra = extra
      )
    } else {
      // The parameter list mirrors the nine properties, followed by the mask int and the marker
      // type, which is the shape of Kotlin's synthetic default constructor; any change to
      // TemplateItem's properties must be mirrored here.
      val localConstructor: Constructor<TemplateItem> = this.cachedConstructor ?:
          TemplateItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, TemplateExtra::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it }
      // Passing mask0 with bit 3 still set makes the constructor ignore the false placeholder and
      // use the declared default; the trailing null fills the marker slot.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          category,
          preview,
          isVideo,
          modelId,
          name,
          mode ?: throw Util.missingProperty("mode", "mode", reader),
          cover ?: throw Util.missingProperty("cover", "cover", reader),
          extra,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all nine names in declaration order, using idAdapter again for cover because both are
   * non-null strings.
   */
  public override fun toJson(writer: JsonWriter, value_: TemplateItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("categoryName")
    stringAdapter.toJson(writer, value_.category)
    writer.name("previewUrl")
    stringAdapter.toJson(writer, value_.preview)
    writer.name("isVideo")
    booleanAdapter.toJson(writer, value_.isVideo)
    writer.name("modelID")
    stringAdapter.toJson(writer, value_.modelId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("mode")
    intAdapter.toJson(writer, value_.mode)
    writer.name("cover")
    idAdapter.toJson(writer, value_.cover)
    writer.name("extra")
    extraAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TemplateItem").append(')') }
}
