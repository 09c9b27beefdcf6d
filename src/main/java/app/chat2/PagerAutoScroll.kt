package app.chat2

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

// Waits five seconds, then moves to the next page, wrapping back to the first after the last
suspend fun PagerAutoScroll(pagerState: PagerState, pageCount: Int) {
    delay(5000)
    // currentPage is read after the delay, so a swipe made during the wait is respected.
    pagerState.animateScrollToPage(
        if (pagerState.currentPage + 1 == pageCount)
            0
        else
            pagerState.currentPage + 1
    )
}
