/*
 * Animates a pager to a page, suspending until the scroll ends.
 */
package app.me.settings

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToPageCoroutine(pagerState: PagerState, targetPage: Int) {
    pagerState.animateScrollToPage(targetPage)
}
