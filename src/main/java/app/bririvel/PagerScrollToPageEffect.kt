/*
 * Animates the given pager to a fixed page; it must run inside a coroutine.
 */
package app.bririvel

import androidx.compose.foundation.pager.PagerState

class PagerScrollToPageEffect(private val pagerState: PagerState, private val page: Int) {
    suspend operator fun invoke() = pagerState.animateScrollToPage(page)
}
