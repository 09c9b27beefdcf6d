/*
 * Builds the home screen's bottom tab bar over a blurred haze backdrop, with one item per
 * ScaffoldTab. Tapping an item launches a coroutine on the supplied scope that moves the shared
 * PagerState to that item's page. An item shows as selected whenever the pager's current page
 * equals its index.
 */
package app.home

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.tab.ScaffoldTab
import app.theme.ColorPalette
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeBottomBar(
    private val hazeState: HazeState,
    private val hazeStyle: HazeStyle,
    private val items: List<ScaffoldTab>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // On API levels above S the bar is transparent so the haze blur shows through. On S and
        // below it falls back to a solid palette colour.
        Row(
            Modifier
                .hazeEffect(hazeState, hazeStyle)
                .composed {
                    // An empty click handler with no indication swallows taps on the bar's blank
                    // areas without a ripple. The interaction source is remembered inside composed
                    // so it persists for this bar.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {}
                }
                .fillMaxWidth()
                .background(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) Color.Transparent else ColorPalette.paletteTone01)
                .navigationBarsPadding()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each item's handler is remembered with scope and pagerState as keys, so it is
            // rebuilt only when one of them changes. The scroll itself goes through
            // PagerScrollEffect.
            items.forEachIndexed { index, tab ->
                val onClick: (Int) -> Unit = remember(scope, pagerState) {
                    { page -> scope.launch { PagerScrollEffect(pagerState, page)() } }
                }
                TabNavigationItem(
                    currentSelectedTab = index,
                    tab = tab,
                    selected = pagerState.currentPage == index,
                    onSelect = onClick,
                )
            }
        }
    }
}
