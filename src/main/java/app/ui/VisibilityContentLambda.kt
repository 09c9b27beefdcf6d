/*
 * Supplies the content shown while the media view is visible: it handles back presses, creates the
 * pager state and places a Scaffold whose body is TabBodyLambda. Because the pager state is
 * created here and passed down, the pager in TabBodyLambda and the pages of PagerContentLambda
 * share one instance.
 */
package app.ui

import app.compat.ComposeBridges.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import app.compat.ComposeBridges.rememberPagerState
import app.compat.ComposeBridges.Scaffold
import androidx.compose.runtime.Composer
import app.compat.ComposeBridges.rememberComposableLambda
import androidx.compose.ui.Modifier
import app.compat.ComposeBridges.colorResource
import androidx.compose.ui.unit.Dp

import app.matisse.ui.MatisseCallback
import app.matisse.ui.ReceiverInvoker
import app.media.PageViewState

class VisibilityContentLambda(
    val tabData: PageViewState,
    val header: MatisseCallback,
    val selection: ReceiverInvoker
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val scope = arg0 as AnimatedVisibilityScope
        val composer = arg1 as Composer
        (arg2 as Number).toInt()
        val data = tabData
        // Back presses go to data.onBack only while data.visible is true; otherwise the handler is
        // disabled.
        BackHandler(data.visible, data.onBack, composer, 0, 0)
        // The page-count lambda reads this list, and TabBodyLambda passes the same list on for
        // lookup by page index, so the count and the list always agree.
        val tabs = data.pages
        // initialPage is used only when the state is first created, so later changes to it do not
        // move the pager. The page count is the number of pages.
        val rememberPagerState = rememberPagerState(
            data.initialPage,
            0.0f,
            { tabs.size },
            composer,
            48,
            0
        )
        val modifier = Modifier.fillMaxSize()
        // All four insets are zero, so the Scaffold adds no system-bar padding of its own. The
        // navigation bar inset is applied to the pager inside TabBodyLambda instead.
        val paddingValues = WindowInsets(
            Dp(0f),
            Dp(0f),
            Dp(0f),
            Dp(0f)
        )
        Scaffold(
            modifier,
            null,
            null,
            null,
            null,
            0,
            colorResource(2131100394, composer, 0),
            0L,
            paddingValues,
            rememberComposableLambda(
                1662217075,
                true,
                TabBodyLambda(rememberPagerState, data, header, tabs, selection),
                composer,
                54
            ),
            composer,
            805306374,
            190
        )
        return Unit
    }

}
