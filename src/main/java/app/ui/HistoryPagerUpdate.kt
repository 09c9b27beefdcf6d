package app.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import app.compat.ComposeBridges.updateChangedFlags
import buy.BuyScreenKt
import app.chat2.ChatTab
import com.brirarix.picture.core.home.tab.me.OrderInfo
import app.ui.component.LoadingComponents
import app.photo.fix.FixPhotoScreen
import app.guide.GuideScreen
import app.life.LifeScreen
import app.me.settings.MeTabKt
import app.compat.ComposeBridges.OrderListLayouts
import app.media.MatisseUiState
import app.compat.TopBarBridges.TopBarLayouts
import purchase.BuyState
import history.BottomSheetState
import ai.video.demo.AiVideoPage
import app.compat.ComposeBridges.StatusBar

// Recomposes the captured composable with the updated changed flags.
class HistoryPagerUpdate(
    private val state: Any,
    private val changed: Int,
    private val type: Int,
) : (Composer, Int) -> Unit {

    /**
     * The flags come from the captured changed value, not from changed2.
     */
    override fun invoke(composer: Composer, changed2: Int) {
        // Or-ing 1 sets the lowest bit, which Compose uses to force the recomposed call. For
        // example, a changed value of 6 becomes 7.
        val flags2 = updateChangedFlags(changed or 1)

        // Type selects the composable and fixes the class that state must have. A mismatched pair
        // throws ClassCastException. Any type above 9, or a negative one, goes to LifeScreen.
        when (type) {
            0 -> TopBarLayouts.TopBar(state as MatisseUiState, composer, flags2)
            1 -> (state as ChatTab).Content(composer, flags2)
            2 -> LoadingComponents.showResultLoadingView(state as BottomSheetState?, composer, flags2)
            3 -> MeTabKt.HistoryPager(state as PagerState, composer, flags2)
            4 -> OrderListLayouts.OrderItemLayout(state as OrderInfo, composer, flags2)
            5 -> StatusBar.HideStatusBar(state as ComponentActivity, composer, flags2)
            6 -> (state as AiVideoPage).AiContent(composer, flags2)
            7 -> BuyScreenKt.BuyContent(state as BuyState, composer, flags2)
            8 -> (state as FixPhotoScreen).Content(composer, flags2)
            9 -> (state as GuideScreen).Content(composer, flags2)
            else -> (state as LifeScreen).childPage(composer, flags2)
        }
    }
}
