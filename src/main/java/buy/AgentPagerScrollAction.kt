package buy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * The tab click of [ThrottledClickAction] type 0: animates the pager to [page], then scrolls the
 * tab row ([listState]) to the tab of the same index.
 */
class AgentPagerScrollAction(
    private val pagerState: PagerState,
    private val page: Int,
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
        listState.animateScrollToItem(page)
    }
}
