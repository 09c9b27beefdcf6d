package com.brirarix.picture

import android.content.pm.PackageManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import app.storage.MmkvStore
import app.ui.widget.PermissionDialogs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.UserComponents

/**
 * The start, from MainActivity in the real application: the privacy screen on a fresh install,
 * agree → guide with a user registered at the backend stand-in, decline → finished, the guide
 * walked to its end → home, whose bar switches the pager between the four tabs; a denied
 * permission explains itself once.
 */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen, so every page's buttons are inside the window the taps go to.
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {

    /** Each test starts as a fresh install; a test that starts further on sets the store first. */
    @get:Rule
    val rule = FromStart(home = false)

    @Test
    fun freshInstallShowsPrivacyAndAgreeLeadsToGuideWithARegisteredUser() {
        rule.launch()
        rule.waitForText("取消")
        rule.tap("同意")
        rule.waitFor("a registered user") { UserComponents.userRepository.isLoggedIn() }
        assertEquals(1, MmkvStore.mmkv.getInt("privacy_confirm_version", 0))
        // The guide's hello page took over from the privacy card.
        rule.waitForText("我能帮您")
        assertFalse(rule.shows("取消"))
    }

    @Test
    fun declineFinishesTheActivity() {
        val activity = rule.launch()
        rule.waitForText("取消")
        rule.tap("取消")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skippingTheFirstGuideQuestionShowsTheSecond() {
        MmkvStore.mmkv.putInt("privacy_confirm_version", 1)
        rule.launch()
        rule.waitForText("跳过")
        rule.tap("跳过")
        rule.waitForText("2/4")
    }

    @Test
    fun finishingTheGuideLandsOnHome() {
        MmkvStore.mmkv.putInt("privacy_confirm_version", 1)
        val activity = rule.launch()
        rule.walkGuide()
        // The introduction and the 3 s progress page move on by themselves.
        rule.waitForText(activity.getString(R.string.home_tab_chat))
        assertTrue(!MmkvStore.mmkv.getBoolean("first_guide", true))
    }

    @Test
    fun homeShowsTheChatTabAndTheBarSwitchesToEachTab() {
        rule.installed(home = true)
        val activity = rule.launch()
        val titles = listOf(R.string.home_tab_chat, R.string.tab_feed, R.string.c_discover_title, R.string.bk_里)
            .map { activity.getString(it) }
        titles.forEach { rule.waitForText(it) }
        // The pager keeps its neighbours composed but off the window: a tab shows when its own
        // text is inside the window.
        val marks = listOf("深度思考(R1)", "立即使用", "精选", "开通会员")
        rule.onAllNodesWithText(marks[0])[0].assertIsDisplayed()
        for (i in listOf(1, 2, 3, 0)) {
            // The bar comes last in the tree ("对话" also names the chat page's own first tab).
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            rule.onAllNodesWithText(titles[i]).onLast().performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            marks.forEachIndexed { j, mark ->
                assertEquals("${titles[i]} shows $mark", i == j, rule.onAllNodesWithText(mark)[0].isDisplayed())
            }
        }
    }

    @Test
    fun aDeniedPermissionShowsTheRationaleOnce() {
        rule.installed(home = true)
        MmkvStore.mmkv.putBoolean("fp", true)          // never asked (the key's default)
        // The 口播 video chooser (feed tab → 数字人 → 生成同款 → 上传视频) imports from the album.
        val activity = rule.openTab(R.string.tab_feed)
        rule.waitForText("立即使用")
        rule.tap("立即使用", last = true)
        for (step in listOf("生成同款", "上传视频", "相册导入")) {
            rule.waitForText(step)
            rule.tap(step)
        }
        // Never asked before: the rationale comes first, and its button asks the system.
        rule.waitForText("您需要同意接下来的权限申请", substring = true)
        rule.tap("开始授权")
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(PermissionDialogs.mediaPermissions, asked.requestedPermissions.toList())
        val denied = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        // Denied: the dialog now points to the system settings, and the rationale is spent.
        rule.waitForText("请到系统设置", substring = true)
        assertFalse(rule.shows("您需要同意接下来的权限申请", substring = true))
        assertFalse(MmkvStore.mmkv.getBoolean("fp", true))
        // The next tap asks the system straight away.
        rule.tap("取消")
        rule.tap("相册导入")
        assertNotSame(asked, shadowOf(activity).lastRequestedPermission)
        assertFalse(rule.shows("您需要同意接下来的权限申请", substring = true))
    }
}
