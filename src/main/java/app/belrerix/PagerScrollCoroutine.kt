/*
 * Suspending callback that animates the pager to its fixed page and ignores the coroutine scope it
 * receives.
 */
package app.belrerix

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope as z_2
class PagerScrollCoroutine(
    private val pagerState: PagerState,
    private val page: Int
) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        pagerState.animateScrollToPage(page)
    }
}
