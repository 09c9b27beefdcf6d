/*
 * Animates a pager to one fixed page; it must be invoked from a coroutine.
 */
package app.bririvel

import androidx.compose.foundation.pager.PagerState

class PagerScrollToPage(private val pagerState: PagerState, private val page: Int) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
