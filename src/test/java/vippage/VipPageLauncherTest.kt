package vippage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import app.base.BaseComposable
import app.navigation.ChatSession
import app.pay.PayFrom
import app.vip.VipManager
import app.vip.buy.VipBuyScreen
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.NavigatorDisposeBehavior
import com.brirarix.picture.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The paywall entries (chat's usage limit, the Me banner): the stand-in's VIP info opens VipBuyScreen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipPageLauncherTest {

    private class Page(override val route: String) : BaseComposable() {
        @Composable
        override fun KmContent() {
        }
    }

    private object NoStateHolder : SaveableStateHolder {
        @Composable
        override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) = content()
        override fun removeState(key: Any) {}
    }

    @get:Rule
    val standIn = StandIn(registered = true)

    @Before
    fun setUp() {
        runBlocking { VipManager.refreshVipInfo(true) }
    }

    @OptIn(InternalVoyagerApi::class)
    private fun session() =
        ChatSession(Navigator(listOf(Page("home"), Page("chat")), "test", NoStateHolder, NavigatorDisposeBehavior()))

    @Test
    fun pushesOrReplacesWithTheVipPaywallOfTheEntry() {
        val s = session()
        VipPageLauncher.open(s, "using_times_limit", entry = PayFrom.USING, taskId = "t1", usingType = "chat")
        val pushed = s.navigator.items.map { it as BaseComposable }
        assertEquals(listOf("home", "chat", "vip_buy_using_times_limit_screen"), pushed.map { it.route })
        val paywall = pushed.last() as VipBuyScreen
        assertEquals(PayFrom.USING, paywall.buyInfo)
        assertEquals("t1", paywall.productName)
        assertEquals(listOf("周卡会员"), paywall.info.products.map { it.title })

        val s2 = session()
        VipPageLauncher.open(s2, "banner", replaceCurrent = true, entry = PayFrom.BANNER)
        assertEquals(listOf("home", "vip_buy_banner_screen"), s2.navigator.items.map { (it as BaseComposable).route })
    }
}
