package app.compose.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Waits three seconds, then scrolls to the next page, wrapping to the first page after the last.
 */
class PagerAutoScroll(private val state: PagerState, private val count: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(3000)
        // With count 4, page 3 wraps to 0 and page 1 moves to 2. The delay is cancellable.
        state.animateScrollToPage(if (state.currentPage + 1 == count) 0 else state.currentPage + 1)
    }
}
