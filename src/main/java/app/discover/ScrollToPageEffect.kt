package app.discover

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * The page scroll that app.home.PagerScrollHandler's kind 2 launches: animates the pager to [page]
 * and suspends until the animation ends (cancelling the coroutine stops it midway).
 */
class ScrollToPageEffect(
    private val pagerState: PagerState,
    private val page: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
