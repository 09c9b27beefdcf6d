package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import app.compat.ComposeBridges.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compat.ComposeBridges.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.lazy.runComposable
import mediapicker.MediaResource

import app.matisse.ui.MatisseCallback
import app.matisse.ui.ReceiverInvoker
import app.media.PageViewState

/**
 * Scaffold body: a full-size box that holds the media pager, with the bottom bar laid over it.
 */
class TabBodyLambda(
    val pagerState: PagerState,
    val tabData: PageViewState,
    val header: MatisseCallback,
    val tabs: List<*>,
    val selection: ReceiverInvoker
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val innerPadding = arg0 as PaddingValues
        val composer = arg1 as Composer
        val changed = (arg2 as Number).toInt()
        var changed2 = changed
        // If the caller gave no change info for innerPadding, it is compared here. 4 is merged in
        // if it changed and 2 if it is the same.
        if (changed and 14 == 0) {
            changed2 = changed or if (composer.changed(innerPadding)) 4 else 2
        }
        // 参数未变化且可跳过时直接跳过本组
        if (changed2 and 91 != 18 || !composer.skipping) {
            val modifier = Modifier.fillMaxSize().padding(innerPadding)
            // The compiled form inlined Box here (its measure policy, node creation and updaters,
            // which are Compose internals); it is written as the Box call it came from.
            runComposable(composer, 0) {
                Box(modifier) {
                    // Padding the bottom by barHeight keeps the pages clear of the bottom bar drawn
                    // after the pager.
                    val modifier2 = Modifier.fillMaxSize().navigationBarsPadding().padding(bottom = barHeight)
                    // With kind 0, PagerContentLambda renders a page for each media item.
                    HorizontalPager(
                        pagerState,
                        modifier2,
                        null,
                        null,
                        0,
                        Dp(0f),
                        Alignment.CenterVertically,
                        null,
                        false,
                        false,
                        // Pages are keyed by their media id, so a page keeps its state when the
                        // list around it changes.
                        { index: Int -> (tabs[index] as MediaResource).id },
                        null,
                        null,
                        rememberComposableLambda(
                            1103816267,
                            true,
                            PagerContentLambda(pagerState, tabData, tabs, selection, 0),
                            currentComposer,
                            54
                        ),
                        currentComposer,
                        1769472,
                        3072,
                        7068
                    )
                    // The bar is drawn after the pager, so it sits on top inside the box. Reading
                    // currentPage here recomposes this body on every page change.
                    BottomBar(tabData.bottomBarState, tabData, pagerState.currentPage, header)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
