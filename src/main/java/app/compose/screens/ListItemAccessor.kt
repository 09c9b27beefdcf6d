package app.compose.screens

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Content-type lookup for lazy list items: reads the item at the index and reports no content type.
 * Every kind behaves the same way.
 */
class ListItemAccessor(private val items: SnapshotStateList<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is still read so that an out-of-range index throws, even though no content type
        // is returned.
        items[index]
        return null
    }
}
