package com.brirarix.picture

import android.app.Activity
import android.os.Looper
import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.api.ApiClient
import app.pay.PopType
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.pay.wechat.WechatPaymentActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.device.DeviceIds
import app.storage.MmkvStore
import app.vip.VipManager
import com.brirarix.picture.ads.splash.SplashAdsActivity
import com.brirarix.picture.pay.alipay.AlipayPaymentActivity
import com.brirarix.picture.web.KmWebActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import user.UserComponents
import java.time.Duration

/**
 * From the start (MainActivity as the launcher starts it): the privacy card's agreement links,
 * the Me tab's VIP banner to the paywall, its retention popup on back, and on to the Alipay and
 * WeChat payments (the stand-in answers unpaid), a member's refund page, and the background work:
 * attribution on agree, events in the stand-in's log store, a return to the foreground (VIP
 * refresh, the splash ad).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartPaywallTest {

    @get:Rule
    val rule = FromStart(home = false)
    private val server get() = rule.server

    private fun launch(home: Boolean): MainActivity = rule.installed(home).let { rule.launch() }

    /** Home, then the Me tab by the bar. */
    private fun openMeTab(): MainActivity {
        rule.installed(home = true)
        return rule.openTab(R.string.bk_里).also { rule.waitForText("开通会员") }
    }

    @Test
    // Text is measured with real fonts only in native graphics: the links' places on the card.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun privacyLinksOpenTheAgreementPages() {
        val activity = launch(home = false)
        rule.waitForText("取消")
        val card = rule.onNodeWithText("《用户服务协议》", substring = true)
        val layout = mutableListOf<TextLayoutResult>()
        card.fetchSemanticsNode().config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layout)
        val text = layout.single().layoutInput.text.text
        for ((link, title) in listOf("《用户服务协议》" to "用户服务协议", "《隐私政策》" to "隐私政策")) {
            val box = layout.single().getBoundingBox(text.indexOf(link) + 2)
            card.performTouchInput { click(box.center) }
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(KmWebActivity::class.java.name, started.component!!.className)
            assertEquals(title, started.getStringExtra("title"))
        }
    }

    @Test
    fun agreeStoresTheStandInsAttribution() {
        server.setAttribution("attr-7")
        launch(home = false)
        rule.waitForText("取消")
        rule.tap("同意")
        rule.waitFor("attributed") { MmkvStore.mmkv.getString("attr_id", "") == "attr-7" }
        assertEquals("attr-7", DeviceIds.attrId)
    }

    @Test
    fun tabBarClickReachesTheLogStore() {
        openMeTab()
        fun scene(log: Map<String, Any?>) = JSONObject(log["properties"] as String? ?: "{}").optString("scene")
        rule.waitFor("logged") { server.logs().any { it["event_name"] == "click" && scene(it) == "底部-me" } }
    }

    /** The Me banner's paywall; from there on the frame clock goes by hand (the pay button pulses forever). */
    private fun openPaywall(): MainActivity {
        val activity = openMeTab()
        rule.tap("开通会员")
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(1_000)
        rule.waitForText("周卡")
        return activity
    }

    private fun waitForFrames(what: String, condition: () -> Boolean) =
        rule.waitFor(what) { rule.mainClock.advanceTimeBy(100); condition() }

    private fun click(node: SemanticsNodeInteraction) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        node.performClick()
        rule.mainClock.advanceTimeBy(100)
    }

    /** The paywall's product bought by [payType] (the first, Alipay, when null): the payment page the paywall starts. */
    private fun buy(activity: MainActivity, payType: String? = null): Intent {
        payType?.let { click(rule.onNodeWithText(it)) }
        click(rule.onNodeWithContentDescription("选择协议"))
        click(rule.onNodeWithText("立即开通"))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /** Runs the payment page [started] to its end; it reports how it ended (finish_buy's properties). */
    private fun <A : Activity> pay(type: Class<A>, started: Intent): JSONObject {
        assertEquals(type.name, started.component!!.className)
        val controller = Robolectric.buildActivity(type, started).setup()
        val pay = controller.get()
        rule.waitFor("finished") { pay.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
        assertFalse(VipManager.isVip())
        // Gone, so the next test's app starts from the background.
        controller.pause().stop().destroy()
        rule.waitFor("reported") { server.logs().any { it["event_name"] == "finish_buy" } }
        return JSONObject(server.logs().first { it["event_name"] == "finish_buy" }["properties"] as String)
    }

    @Test
    fun meBannerOpensThePaywallAndAlipayAnswersUnpaid() {
        val activity = openPaywall()
        // The pay button shows the first product's amount, which the payment page is asked for.
        assertTrue(rule.shows(" ¥") && rule.shows("18"))
        // The payment page the paywall asked for: an order at the stand-in, Alipay, the check.
        val ended = pay(AlipayPaymentActivity::class.java, buy(activity))
        assertEquals("18", JSONObject(server.logs().first { it["event_name"] == "show_pay_page" }["properties"] as String).getString("price"))
        // The page reports how it ended: the order made, and the stand-in's check answered unpaid.
        assertEquals("onFail", ended.getString("error_msg"))
        assertEquals("me_banner", ended.getString("src"))
    }

    @Test
    // The WeChat SDK's classes (class version 51) carry no stack map frames: instrumented, they get them.
    @Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
    fun wechatPayFromThePaywallEndsUnpaidWithoutTheWechatApp() {
        val activity = openPaywall()
        // The order is made at the stand-in; with no WeChat app on the device the page ends unpaid.
        val ended = pay(WechatPaymentActivity::class.java, buy(activity, "微信支付"))
        assertEquals("还没有安装微信客户端", ShadowToast.getTextOfLatestToast())
        assertEquals("无微信", ended.getString("error_msg"))
        assertEquals("wechat", ended.getString("type"))
    }

    @Test
    fun backOnThePaywallShowsTheRetentionPopupAndItsCloseLeaves() {
        val activity = openPaywall()
        // The popup's product (show=false) is not among the listed prices.
        assertFalse(rule.shows("永久会员"))
        activity.onBackPressedDispatcher.onBackPressed()
        waitForFrames("the popup") { rule.shows("限时特惠 永久会员") }
        // The close lies past the paywall's content area on this screen, clipped: its click is run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onNodeWithContentDescription("close").performSemanticsAction(SemanticsActions.OnClick)
        waitForFrames("the paywall left") { !rule.shows("周卡") && rule.shows("开通会员") }
        fun closed(log: Map<String, Any?>) = log["event_name"] == "close_buy" &&
            JSONObject(log["properties"] as String).optString("btn_from") == PopType.BUY_BACK_POP.value
        rule.waitFor("close reported") { server.logs().any(::closed) }
    }

    /**
     * 续费/退订 in the settings of a member (the stand-in's VIP info offers it to members): auto-renew
     * off at the stand-in, then 申请退费 is allowed once (the second confirm; the refund goes through)
     * and blocked after, the member's product being a lifetime one (type 3) and the limit reached.
     */
    @Test
    fun aMemberUnsubscribesThenRefundsOnceAndIsBlockedAtTheLimit() {
        val account = runBlocking { (ApiClient.userApi().registerAccount() as HttpResult.Success).data }
        UserComponents.userRepository.saveAccount(account)
        server.setVip(account.userId, true, 2)
        rule.installed(home = true)
        rule.openTab(R.string.bk_里)
        rule.waitForText("会员")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithContentDescription("设置")[0].performClick()
        rule.waitForText("续费/退订")
        rule.tap("续费/退订")
        rule.waitForText("我要取消自动续费")
        rule.tap("我要取消自动续费")
        rule.waitForText("自动续费关闭成功")
        assertFalse(server.isSubscribed(account.userId))
        // Allowed: no refund made yet.
        rule.tap("申请退费")
        rule.waitForText("退费18元", substring = true)
        rule.tap("退费18元", substring = true)
        rule.waitFor("refunded") { ShadowToast.getTextOfLatestToast() == "退款申请成功" }
        // Blocked: the page again (once the refund closed it), the limit reached.
        rule.waitFor("back on the settings") { !rule.shows("可免费升级至永久会员") && rule.shows("注销账户") }
        rule.tap("续费/退订")
        rule.waitForText("申请退费")
        rule.tap("申请退费")
        rule.waitFor("blocked") { ShadowToast.getTextOfLatestToast() == "退款次数已达上限" }
        assertFalse(rule.shows("可免费升级至永久会员"))
    }

    @Test
    fun returnToForegroundRefreshesVipAndOpensTheSplashForTheUnattributedOnly() {
        rule.installed(home = true)
        // The test moves the activity through its states: a scenario of its own, closed here.
        ActivityScenario.launch(MainActivity::class.java).use { scenario -> foreground(scenario) }
    }

    private fun foreground(scenario: ActivityScenario<MainActivity>) {
        lateinit var home: MainActivity
        scenario.onActivity { home = it }
        rule.waitForText("深度思考(R1)")
        rule.waitFor("registered") { UserComponents.userRepository.isLoggedIn() }
        DeviceIds.attrId = null
        while (shadowOf(home).nextStartedActivity != null) Unit
        scenario.moveToState(Lifecycle.State.CREATED)
        server.setVip(UserComponents.userRepository.currentUser().userId, true)
        // 31 s in the background (the monitor reads the wall clock, which runs on here).
        SplashAdsActivity.mLastHideSplashAdTime -= 31_000
        scenario.moveToState(Lifecycle.State.RESUMED)
        val splash = shadowOf(home).nextStartedActivity
        assertEquals(SplashAdsActivity::class.java.name, splash.component!!.className)
        rule.waitFor("VIP") { VipManager.isVip() }
        // No ad stand-in answers with an ad: the splash closes itself, back to the app.
        val ad = Robolectric.buildActivity(SplashAdsActivity::class.java, splash).setup()
        rule.waitFor("closed") { ad.get().isFinishing }
        ad.pause().stop().destroy()
        // An attributed user comes back after as long to no splash.
        DeviceIds.attrId = "attr-7"
        scenario.moveToState(Lifecycle.State.CREATED)
        SplashAdsActivity.mLastHideSplashAdTime -= 31_000
        scenario.moveToState(Lifecycle.State.RESUMED)
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
