/*
 * After a two-second delay, moves the pager forward one page and scrolls the indicator list to
 * that same index.
 */
package buy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.delay

private class AutoScrollPagerCoroutine(
	private val pagerState: PagerState,
	private val pageCount: Int,
	private val listState: LazyListState
) {
	suspend fun run() {
		delay(2000L)
		val currentPage = pagerState.currentPage
		// Wraps after the last page: with pageCount 3, page 2 goes back to 0.
		val targetPage = if (currentPage + 1 == pageCount) 0 else currentPage + 1
		pagerState.animateScrollToPage(targetPage)
		listState.animateScrollToItem(targetPage, 200)
	}
}
