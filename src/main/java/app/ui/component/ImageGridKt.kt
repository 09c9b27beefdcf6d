/*
 * Shows template items in a two-column staggered grid and passes each item, its index and the list
 * size to TemplateItemView, forwarding clicks through onItemClick. The optional header composable
 * is drawn as one full-width row after all items, so it shows up only once the list has been
 * scrolled through.
 */
package app.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brirarix.picture.core.data.template.TemplateItem

@Composable
public fun Image2RowsGrid(
    list: List<TemplateItem>,
    keySelector: (idx: Int, item: TemplateItem) -> Any = ImageListLambda,
    header: (@Composable () -> Unit)? = null,
    onItemClick: (imageItem: TemplateItem) -> Unit,
) {
    // Fixed(2) always gives two columns of equal width, and each item goes to whichever column is
    // shorter at that point. Rows are 8 dp apart and columns are 14 dp apart.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = Modifier.fillMaxSize().padding(top = 8.dp),
        verticalItemSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // keySelector must return a different key for each item, because lazy grids reject
        // duplicate keys. Stable keys let scroll position and item state follow an item when the
        // list changes.
        itemsIndexed(list, key = keySelector) { index, item ->
            TemplateItemView(
                item,
                index,
                list.size,
                onItemClick
            )
        }
        // The full-width slot after the items.
        if (header != null) item(span = StaggeredGridItemSpan.FullLine) { header() }
    }
}
