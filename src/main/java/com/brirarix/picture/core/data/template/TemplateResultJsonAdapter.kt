/*
 * Converts TemplateResult to and from JSON through Moshi. Item lists go to a list adapter, which
 * resolves TemplateItem's adapter from the same Moshi instance. fromJson requires total and leaves
 * items null when it is absent, and toJson writes both names.
 */
package com.brirarix.picture.core.data.template

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
@StabilityInferred(parameters = 0)
public class TemplateResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TemplateResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  private val itemsAdapter: JsonAdapter<List<TemplateItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TemplateItem::class.java),
      emptySet(), "items")

  public override fun fromJson(reader: JsonReader): TemplateResult {
    var total: Int? = null
    var items: List<TemplateItem>? = null
    reader.beginObject()
    // Unknown keys are skipped, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = intAdapter.fromJson(reader)
          if (total == null) {
            throw Util.unexpectedNull("total", "total", reader)
          }
        }
        1 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A response without total throws missingProperty, while a missing items key gives null rather
    // than an empty list.
    return TemplateResult(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        items = items
    )
  }

  /**
   * Throws on a null result, so nullable callers need nullSafe(); fields are written as total,
   * then items.
   */
  public override fun toJson(writer: JsonWriter, value_: TemplateResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TemplateResult").append(')') }
}
