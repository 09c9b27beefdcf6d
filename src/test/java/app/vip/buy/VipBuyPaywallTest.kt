package app.vip.buy

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import app.base.BaseComposable
import app.navigation.ChatSession
import app.navigation.LocalChatSession
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.NavigatorDisposeBehavior
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.BundleCompat
import app.pay.PayFrom
import app.vip.VipManager
import buy2.BuyActivityRequest
import com.brirarix.picture.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The VIP paywall's bottom (VipBuyBottom) lists the stand-in's products; Buy with the agreement
 * ticked starts the payment activity of the product's pay type with the request, and without the
 * tick starts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipBuyPaywallTest {

    @get:Rule(order = 0)
    val rule = createEmptyComposeRule()

    // Inside the compose rule, as the stand-in's start in @Before was.
    @get:Rule(order = 1)
    val standIn = StandIn(registered = true)

    private var controller: ActivityController<ComponentActivity>? = null

    @Before
    fun setUp() {
        runBlocking { VipManager.refreshVipInfo(true) }
    }

    @After
    fun tearDown() {
        // The paywall's pay button pulses forever: its activity goes so no later test's compose
        // idling waits on it.
        controller?.pause()?.stop()?.destroy()
    }

    private object Home : BaseComposable() {
        override val route = "home"

        @Composable
        override fun KmContent() {
        }
    }

    private object NoStateHolder : SaveableStateHolder {
        @Composable
        override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) = content()
        override fun removeState(key: Any) {}
    }

    @OptIn(InternalVoyagerApi::class)
    private fun showPaywall(): ComponentActivity {
        val info = VipManager.vipInfo.value!!
        // The pay button pulses forever (an infinite transition); the clock is driven by hand so
        // waiting for idle does not wait for the animation to end.
        rule.mainClock.autoAdvance = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        this.controller = controller
        val activity = controller.get()
        val session = ChatSession(Navigator(listOf(Home), "test", NoStateHolder, NavigatorDisposeBehavior()))
        activity.setContent {
            CompositionLocalProvider(LocalChatSession provides session) {
                VipBuyBottom(Modifier, info, "home", PayFrom.BANNER, "task", "using")
            }
        }
        // The pay click ignores taps within 500 ms of uptime 0 (its debounce); the emulated clock
        // starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rule.mainClock.advanceTimeBy(1_000)
        return activity
    }

    @Test
    fun buyWithTheAgreementTickedStartsThePaymentWithTheRequest() {
        val activity = showPaywall()
        // The stand-in's one product, its price title and pay types.
        rule.onNodeWithText("周卡").assertExists()
        rule.onNodeWithText("微信支付").assertExists()

        rule.onNodeWithContentDescription("选择协议").performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText("立即开通").performClick()
        rule.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.brirarix.picture.pay.alipay.AlipayPaymentActivity", started.component!!.className)
        val request = BundleCompat.getParcelable(started.extras!!, "data", BuyActivityRequest::class.java)!!
        assertEquals("alipay", request.payType)
        assertEquals(1, request.requestId)
        assertEquals("vip_buy", request.from)
        assertEquals("home", request.src)
        assertEquals(PayFrom.BANNER.value, request.payFrom)
        assertEquals("task", request.taskId)
        assertEquals("using", request.usingType)
    }

    @Test
    fun weChatChosenStartsTheWeChatPayment() {
        val activity = showPaywall()
        rule.onNodeWithText("微信支付").performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithContentDescription("选择协议").performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText("立即开通").performClick()
        rule.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.brirarix.picture.pay.wechat.WechatPaymentActivity", started.component!!.className)
        val request = BundleCompat.getParcelable(started.extras!!, "data", BuyActivityRequest::class.java)!!
        assertEquals("wechat", request.payType)
    }

    @Test
    fun buyWithoutTheTickAsksForTheAgreementInstead() {
        val activity = showPaywall()
        rule.onNodeWithText("立即开通").performClick()
        rule.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivityForResult)
        rule.onNodeWithText("确认开通").assertExists()
    }
}
