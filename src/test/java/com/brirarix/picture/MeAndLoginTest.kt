package com.brirarix.picture

import android.app.Activity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.api.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.login.wechat.WXEntryActivity
import com.brirarix.picture.user.data.UserAccountBean
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import user.UserComponents
import java.time.Duration

/**
 * The Me tab from the start (home reached, the bar's 我的): login from its header with a phone and
 * the SMS code the stand-in issued, logout, and the settings list with its pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MeAndLoginTest {

    @get:Rule
    val rule = FromStart(registered = true)
    private val server get() = rule.server

    /** Home, then the bar's 我的. */
    private fun openMeTab(): MainActivity = rule.openTab(R.string.bk_里).also { rule.idle() }

    /** A user registered at the stand-in and saved, as the privacy agreement leaves it. */
    private fun registered(): UserAccountBean {
        val account = runBlocking { (ApiClient.userApi().registerAccount() as HttpResult.Success).data }
        UserComponents.userRepository.saveAccount(account)
        return account
    }

    private fun tap(text: String) {
        rule.tap(text)
        rule.idle()
    }

    private fun tapIcon(description: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithContentDescription(description)[0].performClick()
        rule.idle()
    }

    /** 点击登录 in the Me header opens LoginActivity; it is started as the launcher would. */
    private fun openLogin(): LoginPage {
        val main = openMeTab()
        tap("点击登录")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(com.brirarix.picture.login.LoginActivity::class.java.name, intent.component?.className)
        val login: com.brirarix.picture.login.LoginActivity = rule.launch(intent)
        rule.waitForText("获取验证码")
        return LoginPage(login)
    }

    private inner class LoginPage(val activity: Activity) {
        /** The page's two fields come last: home (the chat input) is still composed before them. */
        private fun field(fromEnd: Int) = rule.onAllNodes(hasSetTextAction()).let { it[it.fetchSemanticsNodes().size - fromEnd] }

        fun enterPhoneAndCode(phone: String) {
            field(2).performTextInput(phone)
            tap("获取验证码")
            rule.waitFor("a code sent") { server.captchaFor(phone) != null }
            field(1).performTextInput(server.captchaFor(phone)!!)
            rule.idle()
        }

        /** The 登录 button (the page title reads 登录 too). */
        fun submit() {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            rule.onNode(hasText("登录") and hasClickAction()).performClick()
            rule.idle()
        }
    }

    @Test
    fun phoneLoginFromTheMeHeaderWithTheIssuedCodeLogsIn() {
        val page = openLogin()
        page.enterPhoneAndCode("13800138000")
        tapIcon("disagreed")
        page.submit()
        rule.waitFor("logged in") { UserComponents.userRepository.isLoggedIn() }
        rule.waitFor("login closed") { page.activity.isFinishing }
    }

    @Test
    fun loginWithoutTheAgreementIsHeldBack() {
        val page = openLogin()
        page.enterPhoneAndCode("13800138000")
        page.submit()
        assertEquals("请勾选下方协议", ShadowToast.getTextOfLatestToast())
        assertFalse(UserComponents.userRepository.isLoggedIn())
        assertFalse(page.activity.isFinishing)
    }

    @Test
    // The SDK's classes (class version 51) carry no stack map frames: instrumented, they get them.
    @Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
    fun aWechatAuthResponseDeliveredToWxEntryLogsIn() {
        val page = openLogin()
        // WeChat answers the SendAuth as its SDK sends: through MMessageActV2 to the entry activity.
        val bundle = android.os.Bundle()
        SendAuth.Resp().apply { code = "wx-code-1"; errCode = 0 }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(page.activity, MMessageActV2.Args().apply {
            targetPkgName = page.activity.packageName
            targetClassName = WXEntryActivity::class.java.name
            this.bundle = bundle
        })
        // It finishes as soon as it has passed the response on (so not FromStart's launch, which
        // waits for a live activity).
        ActivityScenario.launch<WXEntryActivity>(shadowOf(page.activity).nextStartedActivity).close()
        rule.waitFor("logged in") { UserComponents.userRepository.isLoggedIn() }
        rule.waitFor("login closed") { page.activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page.activity).resultCode)
    }

    @Test
    fun logoutFromSettingsClearsTheAccount() {
        registered()
        openMeTab()
        tapIcon("设置")
        rule.waitForText("退出登录")
        tap("退出登录")
        assertFalse(UserComponents.userRepository.isLoggedIn())
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachSettingsItemOpensItsPage() {
        registered()
        val main = openMeTab()
        tapIcon("设置")
        val web = com.brirarix.picture.web.KmWebActivity::class.java
        // Each item, the page it starts and a text that page shows.
        for ((item, page, mark) in listOf(
            Triple("用户协议", web, "用户协议"), Triple("隐私政策", web, "隐私政策"),
            Triple("算法公示", com.brirarix.picture.core.home.tab.me.SuanfaActivity::class.java, "网信算备110108823483901230031号"),
            Triple("历史订单", com.brirarix.picture.core.home.tab.me.OrderListActivity::class.java, "复制"),
        )) {
            rule.waitForText(item)
            tap(item)
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(item, page.name, intent?.component?.className)
            rule.launch<Activity>(intent)
            rule.waitForText(mark)
        }
        // The order list's 复制 puts the order id on the clipboard.
        tap("复制")
        val clipboard = main.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("123456784345345", clipboard!!.primaryClip?.getItemAt(0)?.text)
        tap("我要举报/投诉")
        rule.waitForText("问题描述")
        main.onBackPressedDispatcher.onBackPressed()
        rule.waitForText("注销账户")
        tap("注销账户")
        rule.waitForText("申请强制注销")
    }

    @Test
    // Robolectric's default width: wider, a text field in a Dialog never lets Compose idle
    // (robolectric/robolectric#8460).
    @Config(qualifiers = "w320dp-h891dp")
    fun deleteAccountNeedsAReasonThenConfirmsAndGoesHome() {
        registered()
        val main = openMeTab()
        tapIcon("设置")
        rule.waitForText("注销账户")
        tap("注销账户")
        rule.waitForText("申请强制注销")
        tap("申请强制注销")
        rule.waitForText("确认申请")
        tap("确认申请")
        assertEquals("请先填写注销理由", ShadowToast.getTextOfLatestToast())
        assertTrue(UserComponents.userRepository.isLoggedIn())
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("不再使用")
        tap("确认申请")
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        // Back on home; AccountTask registers the device anew (the stand-in knows it by its udid).
        rule.waitForText(main.getString(R.string.home_tab_chat))
        assertTrue(rule.onAllNodesWithText("申请强制注销").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun feedbackReachesTheStandIn() {
        openMeTab()
        tapIcon("设置")
        rule.waitForText("我要举报/投诉")
        tap("我要举报/投诉")
        rule.waitForText("问题描述")
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("生成的图片打不开")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("13800138000")
        tap("提交")
        rule.waitFor("feedback received") { server.feedback().isNotEmpty() }
        assertEquals("生成的图片打不开", server.feedback()[0]["content"])
    }

    @Test
    fun theHiddenSwitchShowsDebugModeAfterTheEleventhTap() {
        openMeTab()
        tapIcon("设置")
        rule.waitForText("我要举报/投诉")
        // The blank row closing the settings list counts the taps.
        val blankRow = rule.onNode(hasScrollToIndexAction()).onChildren().onLast()
        repeat(10) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            blankRow.performClick()
            rule.idle()
        }
        assertTrue(rule.onAllNodesWithText("调试模式").fetchSemanticsNodes().isEmpty())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        blankRow.performClick()
        rule.waitForText("调试模式")
        tap("调试模式")
        rule.waitForText("渠道: default", substring = true)
    }
}
