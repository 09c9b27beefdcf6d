package com.brirarix.picture.core.data

/**
 * An entry of the word library: a category (its [name] shown as a tab, its words in [children])
 * or a word (no children) that can be picked into a prompt.
 */
data class WordItem(val name: String, val children: List<WordItem> = emptyList()) {
    companion object {
        /** Reads one entry of the backend's word list: {"name": ..., "children": [...]}. */
        fun fromJson(value: Any?): WordItem {
            val map = value as? Map<*, *> ?: emptyMap<Any?, Any?>()
            return WordItem(
                map["name"]?.toString().orEmpty(),
                (map["children"] as? List<*>).orEmpty().map(::fromJson)
            )
        }
    }
}
