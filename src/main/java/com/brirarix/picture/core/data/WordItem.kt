package com.brirarix.picture.core.data

/**
 * An entry of the word library: a category (its [name] shown as a tab, its groups in [children]),
 * a group (its [name] a heading over its [words]) or a word that can be picked into a prompt.
 */
data class WordItem(val name: String, val children: List<WordItem> = emptyList(), val words: List<WordItem> = emptyList()) {
    companion object {
        /** Reads one entry of the backend's word list: {"name": ..., "children": [...], "words": [...]}. */
        fun fromJson(value: Any?): WordItem {
            val map = value as? Map<*, *> ?: emptyMap<Any?, Any?>()
            return WordItem(
                map["name"]?.toString().orEmpty(),
                (map["children"] as? List<*>).orEmpty().map(::fromJson),
                (map["words"] as? List<*>).orEmpty().map(::fromJson)
            )
        }
    }
}
