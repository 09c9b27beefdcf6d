package app.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat2.ChatTab
import com.brirarix.picture.core.data.home.HomeItemV4

/**
 * Item content for lazy grids (kind 0) and lazy lists (any other kind); the first argument is the item scope.
 */
class GridItemsContent(private val items: SnapshotStateList<HomeItemV4>, private val kind: Int) : @Composable (Any, Int) -> Unit {
    @Composable
    override fun invoke(scope: Any, index: Int) {
        // Kind 0 draws the full item with its index. Any other kind draws only its bottom tag. The
        // scope argument is not used.
        when (kind) {
            0 -> {
                ListItem(index, items[index])
            }
            else -> ChatTab.BottomTag(items[index])
        }
    }
}
