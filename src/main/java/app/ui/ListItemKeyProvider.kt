package app.ui

import mediapicker.MediaResource
import app.tab.ScaffoldTab

/**
 * Maps an item index to the key of the item at that position in [list].
 */
internal class ListItemKeyProvider(val list: List<*>, val type: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        val index = p0 as Int
        when (type) {
            0 -> {
                // The key is the resource id, so ids must be unique in the list, since lazy
                // layouts reject duplicate keys.
                return (list[index] as MediaResource).id
            }

            else -> {
                // Tabs are keyed by hashCode, so two tabs with equal hashes collide as keys.
                return (list[index] as ScaffoldTab).hashCode()
            }
        }
    }
}
