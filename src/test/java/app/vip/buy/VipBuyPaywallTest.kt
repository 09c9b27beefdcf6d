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
import app.api.ApiClient
import app.pay.PayFrom
import app.vip.VipManager
import buy2.BuyActivityRequest
import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.network.core.HttpResult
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendStub
import user.UserComponents
import java.time.Duration

/**
 * The VIP paywall's bottom (VipBuyBottom) lists the stand-in's products; Buy with the agreement
 * ticked starts the payment activity of the product's pay type with the request, and without the
 * tick starts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipBuyPaywallTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: BackendStub

    @Before
    fun startServer() {
        server = BackendStub.start(0)
        System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
        runBlocking {
            val account = (ApiClient.userApi().registerAccount() as HttpResult.Success).data
            UserComponents.userRepository.saveAccount(account)
            VipManager.refreshVipInfo(true)
        }
    }

    @After
    fun stopServer() {
        System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
        server.stop()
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
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val session = ChatSession(Navigator(listOf(Home), "test", NoStateHolder, NavigatorDisposeBehavior()))
        activity.setContent {
            CompositionLocalProvider(LocalChatSession provides session) {
                VipBuyBottom(Modifier, info, "home", PayFrom.BANNER, "task", "using")
            }
        }
        // The pay click ignores taps within 500 ms of uptime 0 (its debounce); the emulated clock
        // starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun buyWithTheAgreementTickedStartsThePaymentWithTheRequest() {
        val activity = showPaywall()
        // The stand-in's one product, its price title and pay types.
        rule.onNodeWithText("周卡").assertExists()
        rule.onNodeWithText("微信支付").assertExists()

        rule.onNodeWithContentDescription("选择协议").performClick()
        rule.onNodeWithText("立即开通").performClick()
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
        rule.onNodeWithContentDescription("选择协议").performClick()
        rule.onNodeWithText("立即开通").performClick()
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
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivityForResult)
        rule.onNodeWithText("确认开通").assertExists()
    }
}
