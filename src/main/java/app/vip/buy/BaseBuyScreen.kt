package app.vip.buy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.base.BaseComposable
import app.pay.PayFrom

/**
 * Base of the paywall screens (VipBuyScreen, BuyScreen): the entry ([buyInfo]), the task id
 * ([productName]) and the using type ([pageName]) the purchase is reported with. Entering the
 * screen tracks show_buy ([ShowBuyTracker]) once per entry into composition; [content] draws the
 * page.
 */
abstract class BaseBuyScreen(
    @JvmField val buyInfo: PayFrom,
    @JvmField val productName: String,
    @JvmField val pageName: String,
) : BaseComposable() {

    @Composable
    abstract fun content()

    @Composable
    final override fun KmContent() {
        // A new tracker is remembered when the screen changes; the constant key starts the effect
        // once per entry into composition.
        val initEffect = remember(this) { ShowBuyTracker(this) }
        LaunchedEffect("init") { initEffect(this) }
        content()
    }
}
