/*
 * Animates a pager to one page, fixed at construction, suspending until done.
 */
package app.bririvel

import androidx.compose.foundation.pager.PagerState

class ScrollToPageCoroutine(
    private val pagerState: PagerState,
    private val page: Int,
) {
    suspend fun run() {
        pagerState.animateScrollToPage(page = page)
    }
}
