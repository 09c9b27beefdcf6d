package com.brirarix.picture.core.data.chat

import com.brirarix.network.utils.jsonObject
import com.brirarix.network.utils.string

/** One piece of a streamed chat reply: answer text and/or reasoning ("thinking") text. */
data class ChatRespItem(
    val content: String?,
    val thinking: String?,
) {
    companion object {
        fun fromJson(value: Any?): ChatRespItem = value.jsonObject().let {
            ChatRespItem(content = it.string("content"), thinking = it.string("thinking"))
        }
    }
}
