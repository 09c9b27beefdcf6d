package app.ui.tab

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The click of header tab [index]: scrolls the pager to that page and the tab row to that tab.
 * [kind] 0 is the only one.
 */
class TabClick(
    private val index: Int,
    private val kind: Int,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
        scope.launch {
            listState.animateScrollToItem(index)
        }
    }
}
