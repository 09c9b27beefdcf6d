package com.brirarix.picture

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import app.storage.MmkvStore
import com.brirarix.network.base.BaseHttpApiService
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.BackendStub
import user.UserComponents
import java.time.Duration

/**
 * The home feeds from the start: MainActivity past privacy and guide, then the AI tab's items
 * and the Discover tab's pages, each against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeFeedTest {

    private lateinit var server: BackendStub
    private var scenario: ActivityScenario<MainActivity>? = null

    @get:Rule(order = 0)
    val backend = object : ExternalResource() {
        override fun before() {
            server = BackendStub.start(0)
            System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
            UserComponents.userRepository.clear()
            MmkvStore.mmkv.putInt("privacy_confirm_version", 1)
            MmkvStore.mmkv.putBoolean("first_guide", false)
        }

        override fun after() {
            scenario?.close()
            System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
            server.stop()
        }
    }

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /** Launches the app to home and switches the bar to the tab titled [tab]. */
    private fun openTab(tab: Int): MainActivity {
        lateinit var activity: MainActivity
        scenario = ActivityScenario.launch(MainActivity::class.java).also { it.onActivity { a -> activity = a } }
        bar(activity.getString(tab))
        return activity
    }

    /** Taps the bottom bar's tab [title] (the bar comes last in the tree). */
    private fun bar(title: String) {
        waitForText(title)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText(title).onLast().performClick()
    }

    /** Taps the [index]th node showing [text], a second after the last tap (the 500 ms debounce). */
    private fun tap(text: String, index: Int = 0) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText(text)[index].performClick()
        rule.waitForIdle()
    }

    private fun waitForText(text: String) {
        try {
            rule.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
            }
        } catch (e: Throwable) {
            println("Still no \"$text\"; the screen: " + rule.onRoot(useUnmergedTree = true).printToString())
            throw e
        }
    }

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The stand-in's home page 2 grid: 写真 (a template feed) first, 数字人 second. */
    @Test
    fun aiTabItemsOpenTheScreenTheirComponentNames() {
        val activity = openTab(R.string.tab_feed)
        waitForText("立即使用")
        tap("立即使用", 0)
        waitForText("AI写真")                       // TemplateListScreen(PHOTOGRAPHY)
        activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        bar(activity.getString(R.string.tab_feed))  // home comes back on its first tab
        tap("立即使用", 1)
        waitForText("口播")                         // ShuZiRenScreen, its first mode
        assertTrue(shows("图片说话"))
    }

    @Test
    fun discoverTagNarrowsThePageAndRetryReloadsAnEmptyOne() {
        openTab(R.string.c_discover_title)
        waitForText("萌宠奔跑")
        assertTrue(shows("海边日落"))
        tap("萌宠")
        assertTrue(shows("萌宠奔跑") && !shows("海边日落") && !shows("城市夜景"))
        tap("最新")
        waitForText("重试")
        val newest = { ShadowLog.getLogsForTag("Http").count { "tab=newest" in it.msg } }
        val before = newest()
        tap("重试")
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); newest() > before }
    }

    /** A Discover template opens its make-one page, titled by the feature (发现), with its example. */
    @Test
    fun discoverItemOpensItsTemplate() {
        openTab(R.string.c_discover_title)
        waitForText("城市夜景")
        tap("城市夜景")
        waitForText("示例")
        assertTrue(shows("发现") && !shows("城市夜景"))
    }
}
