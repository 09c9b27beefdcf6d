package app.chat2

import androidx.annotation.StringRes
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.res.stringResource
import app.ui.component.TagItem
import app.ui.widget.WidgetTitle
import model.ItemData

/**
 * The text-to-image page's option grid (PageContentLambda kind 2): a full-width title, then one
 * tag per option, the one at [selectedIndex] marked; a tap hands the option's index to [onClick].
 */
fun LazyGridScope.addOptionGridItems(
    @StringRes titleResId: Int,
    selectedIndex: Int,
    list: List<ItemData>,
    onClick: (Int) -> Unit,
) {
    item(span = { GridItemSpan(maxLineSpan) }) {
        WidgetTitle(stringResource(id = titleResId))
    }
    items(list.size, contentType = { "option" }) { index ->
        TagItem(index == selectedIndex, list[index].name) { onClick(index) }
    }
}
