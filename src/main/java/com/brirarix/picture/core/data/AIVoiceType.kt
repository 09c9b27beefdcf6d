package com.brirarix.picture.core.data

import com.brirarix.network.utils.jsonObject
import com.brirarix.network.utils.string

/**
 * An AI voice a digital human can speak with (`fetchList()`): [type] is sent as the 口播 task's
 * `voiceType`, [typeId] as the 图片说话 task's; [name] is what the voice row shows.
 */
data class AIVoiceType(
    val type: String,
    val typeId: String,
    val name: String,
) {
    companion object {
        fun fromJson(value: Any?): AIVoiceType = value.jsonObject().let {
            AIVoiceType(
                type = it.string("type") ?: "",
                typeId = it.string("type_id") ?: "",
                name = it.string("name") ?: "",
            )
        }
    }
}
