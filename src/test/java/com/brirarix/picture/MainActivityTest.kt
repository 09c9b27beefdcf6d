package com.brirarix.picture

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.storage.MmkvStore
import com.brirarix.network.base.BaseHttpApiService
import org.junit.Assert.assertEquals
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStub
import user.UserComponents

/**
 * The start, from MainActivity in the real application: the privacy screen on a fresh install,
 * agree → guide with a user registered at the backend stand-in, decline → finished, the guide
 * walked to its end → home, whose bar switches the pager between the four tabs.
 * Pending (file ends in .pending) until MainActivity compiles; then rename to MainActivityTest.kt.
 */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen, so every page's buttons are inside the window the taps go to.
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {

    private lateinit var server: BackendStub
    private var scenario: ActivityScenario<MainActivity>? = null

    /** The stand-in server is up before the activity starts, with no user saved yet. */
    @get:Rule(order = 0)
    val backend = object : ExternalResource() {
        override fun before() {
            server = BackendStub.start(0)
            System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
            UserComponents.userRepository.clear()
            // The store outlives a test here: each one starts as a fresh install.
            app.storage.MmkvStore.mmkv.putInt("privacy_confirm_version", 0)
            app.storage.MmkvStore.mmkv.putBoolean("first_guide", true)
            app.storage.MmkvStore.mmkv.putInt("register", 0)
        }

        override fun after() {
            // A live activity's recomposer would keep the next test's Compose from getting idle.
            scenario?.close()
            System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
            server.stop()
        }
    }

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /** Starts the app as its launcher icon does, with whatever the store holds at that moment. */
    private fun launch(): MainActivity {
        lateinit var activity: MainActivity
        scenario = ActivityScenario.launch(MainActivity::class.java).also { it.onActivity { a -> activity = a } }
        return activity
    }

    /**
     * The privacy buttons and the tab bar drop a tap that comes within 500 ms of the last handled
     * one (on the uptime clock, which starts near 0 here): time moves on a second before each tap.
     */
    private fun tap(text: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText(text)[0].performClick()
        rule.waitForIdle()
    }

    /** Waits for [text], letting the main looper's clock (the screens' delays) run meanwhile. */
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

    @Test
    fun freshInstallShowsPrivacyAndAgreeLeadsToGuideWithARegisteredUser() {
        launch()
        waitForText("取消")
        tap("同意")
        rule.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            UserComponents.userRepository.isLoggedIn()
        }
        assertEquals(1, MmkvStore.mmkv.getInt("privacy_confirm_version", 0))
        // The guide's hello page took over from the privacy card.
        waitForText("我能帮您")
        assertTrue(rule.onAllNodesWithText("取消").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun declineFinishesTheActivity() {
        val activity = launch()
        waitForText("取消")
        tap("取消")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun finishingTheGuideLandsOnHome() {
        MmkvStore.mmkv.putInt("privacy_confirm_version", 1)
        val activity = launch()
        waitForText("下一步")                       // gender and age, after the hello page
        tap("下一步")
        for (answer in listOf("确定", "是", "会", "开启我的AI之旅")) {
            waitForText(answer)
            tap(answer)
        }
        // The introduction and the 3 s progress page move on by themselves.
        waitForText(activity.getString(R.string.home_tab_chat))
        assertTrue(!MmkvStore.mmkv.getBoolean("first_guide", true))
    }

    @Test
    fun homeShowsTheChatTabAndTheBarSwitchesToEachTab() {
        MmkvStore.mmkv.putInt("privacy_confirm_version", 1)
        MmkvStore.mmkv.putBoolean("first_guide", false)
        val activity = launch()
        val titles = listOf(R.string.home_tab_chat, R.string.tab_feed, R.string.c_discover_title, R.string.bk_里)
            .map { activity.getString(it) }
        titles.forEach { waitForText(it) }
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
}
