/*
 * Restarts one screen or layout composable, picked by type, passing the single captured state and
 * a flags value built from changed. Types 0 to 9 each name a target. Any other value falls through
 * to LifeChildPage, so an unknown type is never rejected. The state is cast to whatever the chosen
 * target expects, so a mismatched pairing fails with a ClassCastException at recomposition.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.compat.HistoryPagerBridges
import app.compat.ComposeBridges.updateChangedFlags
import app.chat2.ChatTab
import com.brirarix.picture.core.home.tab.me.OrderInfo
import app.ui.component.LoadingComponents
import app.photo.fix.FixPhotoScreen
import app.guide.GuideScreen
import app.life.LifeScreen
import app.compat.ComposeBridges.OrderListLayouts
import app.media.MatisseUiState
import app.compat.TopBarBridges.TopBarLayouts
import history.BottomSheetState
import ai.video.demo.AiVideoPage
import app.compat.ComposeBridges.StatusBar

// Recomposes the captured composable with the updated changed flags.
class HistoryPagerUpdate(
    private val state: Any,
    private val changed: Int,
    private val type: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed2: Int) {
        // The lowest bit is forced on before updating, e.g. changed 4 becomes 5. The changed2
        // argument is not used.
        val flags2 = updateChangedFlags(changed or 1)

        when (type) {
            0 -> TopBarLayouts.TopBar(state as MatisseUiState, composer, flags2)
            // The restart lambda holds no scaffold padding, so the tab is recomposed with none.
            1 -> HistoryPagerBridges.ChatTabContent(state as ChatTab, PaddingValues(0.dp), composer, flags2)
            // This is the only nullable cast, so a null state is accepted here and passed on as
            // null.
            2 -> HistoryPagerBridges.showResultLoadingView(state as BottomSheetState?, composer, flags2)
            3 -> HistoryPagerBridges.HistoryPager(state as PagerState, composer, flags2)
            4 -> OrderListLayouts.OrderItemLayout(state as OrderInfo, composer, flags2)
            5 -> StatusBar.HideStatusBar(state as ComponentActivity, composer, flags2)
            6 -> HistoryPagerBridges.AiContent(state as AiVideoPage, composer, flags2)
            // The state is passed uncast, so any object is accepted for this type.
            7 -> HistoryPagerBridges.BuyContent(state, composer, flags2)
            8 -> HistoryPagerBridges.ScreenContent(state as FixPhotoScreen, composer, flags2)
            9 -> HistoryPagerBridges.ScreenContent(state as GuideScreen, composer, flags2)
            else -> HistoryPagerBridges.LifeChildPage(state as LifeScreen, composer, flags2)
        }
    }
}
