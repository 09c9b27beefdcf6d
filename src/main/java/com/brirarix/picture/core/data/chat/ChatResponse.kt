/*
 * Reads and writes the chat stream's events: [ChatResponse.fromJson] builds one from an already
 * parsed JSON value, and the Moshi adapter sends its reading through that same method while
 * writing the object out by hand. Both sides use the keys code, msg and data, with content and
 * thinking in each data item.
 */
package com.brirarix.picture.core.data.chat

import com.brirarix.network.utils.int
import com.brirarix.network.utils.jsonObject
import com.brirarix.network.utils.list
import com.brirarix.network.utils.string
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * One server-sent event of the chat stream: `code` 0 carries reply pieces in [data], any other
 * code is an error ([msg], e.g. the usage limit).
 */
@JsonClass(generateAdapter = true)
data class ChatResponse(
    val code: Int?,
    val msg: String?,
    val data: List<ChatRespItem>,
) {
    companion object {
        /**
         * A missing or null data list becomes empty, so callers can iterate it without a null
         * check, while code and msg stay null.
         */
        fun fromJson(value: Any?): ChatResponse = value.jsonObject().let {
            ChatResponse(
                code = it.int("code"),
                msg = it.string("msg"),
                data = it.list("data", ChatRespItem::fromJson) ?: emptyList(),
            )
        }
    }
}

/** The adapter Moshi's code generator would write for [ChatResponse]. */
class ChatResponseJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<ChatResponse>() {
    /**
     * Reads the whole next value into plain maps and lists first, then reuses the map-based
     * parsing above.
     */
    override fun fromJson(reader: JsonReader): ChatResponse = ChatResponse.fromJson(reader.readJsonValue())

    override fun toJson(writer: JsonWriter, value: ChatResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("code").value(value.code)
        writer.name("msg").value(value.msg)
        writer.name("data").beginArray()
        value.data.forEach { item ->
            writer.beginObject()
            writer.name("content").value(item.content)
            writer.name("thinking").value(item.thinking)
            writer.endObject()
        }
        writer.endArray()
        writer.endObject()
    }
}
