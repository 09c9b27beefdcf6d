/*
 * Works as a LazyListScope content lambda that adds three list items in a fixed order: the item's
 * video, its description card, and then a template row built from the list, index and view model
 * it was given.
 */
package app.chooseimage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brirarix.picture.core.data.home.HomeSubItem
import com.brirarix.picture.core.page.simple.SimpleDemoWithListViewModel

class LazyListBuilder(
    private val item: HomeSubItem,
    private val list: SnapshotStateList<*>,
    private val index: Int,
    private val viewModel: SimpleDemoWithListViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            VideoItemContent(item)
        }
        scope.item {
            DescriptionItemContent(item)
        }
        scope.item {
            TemplateRowContent(list, index, viewModel)
        }
    }
}
