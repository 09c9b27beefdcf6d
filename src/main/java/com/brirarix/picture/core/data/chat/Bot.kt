/*
 * Maps one bot entry of the backend's JSON onto [Bot] through the network utils' readers.
 */
package com.brirarix.picture.core.data.chat

import com.brirarix.network.utils.bool
import com.brirarix.network.utils.int
import com.brirarix.network.utils.jsonObject
import com.brirarix.network.utils.list
import com.brirarix.network.utils.string

/** A helper bot of the chat tab: the model it talks to, its card, its suggested questions. */
data class Bot(
    val modelId: String,
    val name: String,
    val avatar: String?,
    val suggestions: List<String>?,
    val title: String,
    val modelType: Int,
    val enabled: Boolean,
) {
    companion object {
        /**
         * Where a field reads as null, the text fields become empty, model_type falls back to 1
         * and enable to false; avatar and suggestions stay null, and each suggestion is kept as
         * its toString text.
         */
        fun fromJson(value: Any?): Bot = value.jsonObject().let {
            Bot(
                modelId = it.string("model_id") ?: "",
                name = it.string("name") ?: "",
                avatar = it.string("avatar"),
                suggestions = it.list("suggestions") { s -> s.toString() },
                title = it.string("title") ?: "",
                modelType = it.int("model_type") ?: 1,
                enabled = it.bool("enable") ?: false,
            )
        }
    }
}
