/*
 * Lays out the tab pages in a horizontal pager inside the Scaffold body. The pager is also
 * registered as the haze source for the shared HazeState. Pages change only through the shared
 * PagerState, because swiping is disabled.
 */
package app.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.tab.ScaffoldTab
import app.ui.ListItemKeyProvider
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.haze

class ScaffoldPaddingContent(
    val hazeState: HazeState, val pagerState: PagerState, val items: List<ScaffoldTab>) {
    @Composable
    fun invoke(padding: PaddingValues) {
            // Start and end are resolved as left-to-right. The bottom padding is zeroed so pages
            // extend under the bottom bar, and haze(hazeState) marks this area as what the bar
            // blurs.
            val PagerModifier = Modifier.padding(
                start = padding.calculateStartPadding(LayoutDirection.Ltr),
                top = padding.calculateTopPadding(),
                end = padding.calculateEndPadding(LayoutDirection.Ltr),
                bottom = 0.dp
            ).fillMaxSize().haze(hazeState)

            // beyondViewportPageCount 1 keeps the neighbouring pages composed. Keys are rebuilt
            // only when items changes, and !! throws if the key provider returns null for a page.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
                userScrollEnabled = false,
                modifier = PagerModifier,
                key = remember(items) { ListItemKeyProvider(items, 1).let { keys -> { page: Int -> keys(page)!! } } }) {
                // Each page still gets the full padding, bottom included, so it can keep its own
                // content clear of the bar.
                items[it].Content(padding)
            }

    }
}
