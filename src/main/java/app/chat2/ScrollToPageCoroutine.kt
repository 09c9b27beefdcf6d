package app.chat2

import androidx.compose.foundation.pager.PagerState

/**
 * Animates the pager to the page, suspending until done.
 */
internal suspend fun scrollToPage(pagerState: PagerState, currentPageIndex: Int) {
    pagerState.animateScrollToPage(currentPageIndex)
}
