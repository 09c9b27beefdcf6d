/*
 * Animates the pager to the stored page when invokeSuspend runs inside a coroutine.
 */
package ai.photo.ui

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPageSuspend(
    private val pagerState: PagerState,
    private val page: Int,
) {
     suspend fun invokeSuspend() {
        pagerState.animateScrollToPage(page)
    }
}
