/*
 * Converts OrderInfo to and from a JSON object with order_id and title string fields, passing each
 * value to a String adapter from the given Moshi. Reading matches names against a prebuilt option
 * list, skips unknown keys, and fails on a null or missing field. Writing emits both keys in a
 * fixed order.
 */
package com.brirarix.picture.core.home.tab.me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderInfo>() {
    /**
     * Option indices follow this order, 0 for order_id and 1 for title, as matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_id",
        "title"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): OrderInfo {
        var id: String? = null
        var title: String? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id",
                        "order_id",
                        reader
                    )

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderInfo(
            id ?: throw Util.missingProperty("id", "order_id", reader),
            title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderInfo?) {
        // Null input is rejected here, and wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderInfo)"
    }
}
