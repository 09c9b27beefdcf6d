/*
 * Moves a pager to a target page: it does nothing if the pager is already there, animates to an
 * adjacent page such as 2 to 3, and jumps instantly to farther pages such as 2 to 5.
 */
package app.home

import androidx.compose.foundation.pager.PagerState
import kotlin.math.abs

class PagerScrollEffect(private val pagerState: PagerState, private val page: Int) {
    suspend operator fun invoke() {
        if (pagerState.currentPage == page) return
        if (abs(pagerState.currentPage - page) == 1) {
            pagerState.animateScrollToPage(page)
        } else {
            pagerState.scrollToPage(page)
        }
    }
}
