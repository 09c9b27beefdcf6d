/*
 * Renders a pager's tab row as the content of a lazy list item. The selected tab is read from the
 * pager's current page, and each tap launches an animated scroll in the given scope.
 */
package app.me.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.SimpleTabList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StickyHeader(
    private val tabs: List<*>,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Status bar padding keeps the pinned row below the status bar once it sticks to the top.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Because selectedIndex reads currentPage, swiping the pager also moves the highlight.
            // The tap lambda is remembered per scope and pager state. A tap on index 2 launches
            // animateScrollToPage(2), and the trailing Unit makes the lambda return Unit rather
            // than the Job.
            SimpleTabList(
                list = tabs.map { it.toString() },
                selectedIndex = pagerState.currentPage,
                values = PaddingValues(bottom = 8.dp),
                onTabChange = remember(coroutineScope, pagerState) {
                    { page: Int -> coroutineScope.launch { ScrollToPageCoroutine(pagerState, page) }; Unit }
                }
            )
        }
    }
}
