package com.brirarix.picture

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.device.DeviceIds
import app.storage.MmkvStore
import app.vip.VipManager
import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.picture.ads.splash.SplashAdsActivity
import com.brirarix.picture.pay.alipay.AlipayPaymentActivity
import com.brirarix.picture.web.KmWebActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.BackendStub
import user.UserComponents
import java.time.Duration

/**
 * From the start (MainActivity as the launcher starts it): the privacy card's agreement links,
 * the Me tab's VIP banner to the paywall and on to the Alipay payment (the stand-in answers
 * unpaid), and the background work: attribution on agree, events in the stand-in's log store,
 * a return to the foreground (VIP refresh, the splash ad).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartPaywallTest {

    private lateinit var server: BackendStub
    private var scenario: ActivityScenario<MainActivity>? = null

    @get:Rule(order = 0)
    val backend = object : ExternalResource() {
        override fun before() {
            server = BackendStub.start(0)
            System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
            UserComponents.userRepository.clear()
            MmkvStore.mmkv.putInt("privacy_confirm_version", 0)
            MmkvStore.mmkv.putBoolean("first_guide", true)
            MmkvStore.mmkv.putInt("register", 0)
        }

        override fun after() {
            scenario?.close()
            System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
            server.stop()
        }
    }

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private fun launch(home: Boolean): MainActivity {
        if (home) {
            MmkvStore.mmkv.putInt("privacy_confirm_version", 1)
            MmkvStore.mmkv.putBoolean("first_guide", false)
        }
        lateinit var activity: MainActivity
        scenario = ActivityScenario.launch(MainActivity::class.java).also { it.onActivity { a -> activity = a } }
        return activity
    }

    private fun tap(text: String, last: Boolean = false) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText(text).let { if (last) it.onLast() else it[0] }.performClick()
        rule.waitForIdle()
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        try {
            rule.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                condition()
            }
        } catch (e: Throwable) {
            println("Still not $what; the screen: " + rule.onRoot(useUnmergedTree = true).printToString())
            throw e
        }
    }

    private fun waitForText(text: String) =
        waitUntil("\"$text\"") { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Home, then the Me tab by the bar. */
    private fun openMeTab(): MainActivity {
        val activity = launch(home = true)
        val me = activity.getString(R.string.bk_里)
        waitForText(me)
        tap(me, last = true)
        waitForText("开通会员")
        return activity
    }

    @Test
    // Text is measured with real fonts only in native graphics: the links' places on the card.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun privacyLinksOpenTheAgreementPages() {
        val activity = launch(home = false)
        waitForText("取消")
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
        waitForText("取消")
        tap("同意")
        waitUntil("attributed") { MmkvStore.mmkv.getString("attr_id", "") == "attr-7" }
        assertEquals("attr-7", DeviceIds.attrId)
    }

    @Test
    fun tabBarClickReachesTheLogStore() {
        openMeTab()
        fun scene(log: Map<String, Any?>) = JSONObject(log["properties"] as String? ?: "{}").optString("scene")
        waitUntil("logged") { server.logs().any { it["event_name"] == "click" && scene(it) == "底部-me" } }
    }

    @Test
    fun meBannerOpensThePaywallAndAlipayAnswersUnpaid() {
        val activity = openMeTab()
        tap("开通会员")
        // The pay button pulses forever: from here the frame clock goes by hand.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(1_000)
        waitForText("周卡")
        rule.onNodeWithContentDescription("选择协议").performClick()
        rule.mainClock.advanceTimeBy(100)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onNodeWithText("立即开通").performClick()
        rule.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AlipayPaymentActivity::class.java.name, started.component!!.className)

        // The payment page the paywall asked for: an order at the stand-in, Alipay, the check.
        val controller = Robolectric.buildActivity(AlipayPaymentActivity::class.java, started).setup()
        val pay = controller.get()
        waitUntil("finished") { pay.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
        assertFalse(VipManager.isVip())
        // Gone, so the next test's app starts from the background.
        controller.pause().stop().destroy()
        // The page reports how it ended: the order made, and the stand-in's check answered unpaid.
        waitUntil("reported") { server.logs().any { it["event_name"] == "finish_buy" } }
        val ended = JSONObject(server.logs().first { it["event_name"] == "finish_buy" }["properties"] as String)
        assertEquals("onFail", ended.getString("error_msg"))
        assertEquals("me_banner", ended.getString("src"))
    }

    @Test
    fun returnToForegroundRefreshesVipAndOpensTheSplashForTheUnattributedOnly() {
        val home = launch(home = true)
        waitForText("深度思考(R1)")
        waitUntil("registered") { UserComponents.userRepository.isLoggedIn() }
        DeviceIds.attrId = null
        while (shadowOf(home).nextStartedActivity != null) Unit
        scenario!!.moveToState(Lifecycle.State.CREATED)
        server.setVip(UserComponents.userRepository.currentUser().userId, true)
        // 31 s in the background (the monitor reads the wall clock, which runs on here).
        SplashAdsActivity.mLastHideSplashAdTime -= 31_000
        scenario!!.moveToState(Lifecycle.State.RESUMED)
        val splash = shadowOf(home).nextStartedActivity
        assertEquals(SplashAdsActivity::class.java.name, splash.component!!.className)
        waitUntil("VIP") { VipManager.isVip() }
        // No ad stand-in answers with an ad: the splash closes itself, back to the app.
        val ad = Robolectric.buildActivity(SplashAdsActivity::class.java, splash).setup()
        waitUntil("closed") { ad.get().isFinishing }
        ad.pause().stop().destroy()
        // An attributed user comes back after as long to no splash.
        DeviceIds.attrId = "attr-7"
        scenario!!.moveToState(Lifecycle.State.CREATED)
        SplashAdsActivity.mLastHideSplashAdTime -= 31_000
        scenario!!.moveToState(Lifecycle.State.RESUMED)
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
