package com.brirarix.picture

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The home feeds from the start: MainActivity past privacy and guide, then the AI tab's items
 * and the Discover tab's pages, each against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeFeedTest {

    @get:Rule
    val rule = FromStart()

    /** The stand-in's home page 2 grid: 写真 (a template feed) first, 数字人 second. */
    @Test
    fun aiTabItemsOpenTheScreenTheirComponentNames() {
        val activity = rule.openTab(R.string.tab_feed)
        rule.waitForText("立即使用")
        rule.tap("立即使用", index = 0)
        rule.waitForText("AI写真")                       // TemplateListScreen(PHOTOGRAPHY)
        activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        val feed = activity.getString(R.string.tab_feed)  // home comes back on its first tab
        rule.waitForText(feed)
        rule.tap(feed, last = true)
        rule.tap("立即使用", index = 1)
        rule.waitForText("口播")                         // ShuZiRenScreen, its first mode
        assertTrue(rule.shows("图片说话"))
    }

    /** The AI tab's top banner shows the stand-in's first top item, and a tap opens its feature. */
    @Test
    fun aiTabTopBannerOpensItsFeature() {
        rule.openTab(R.string.tab_feed)
        rule.waitForText("立即使用")
        rule.idle(1000)
        // The banner is the first picture on show that a tap opens.
        val pictures = rule.onAllNodes(hasClickAction() and hasContentDescription(""))
        val banner = (0 until pictures.fetchSemanticsNodes().size).map { pictures[it] }.first { it.isDisplayed() }
        assertEquals(0f, banner.fetchSemanticsNode().boundsInRoot.top)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        banner.performClick()
        rule.waitForText("照片动起来")
    }

    /** 写真's feed is the stand-in's template list 8; a template opens AI写真's make-one page with it. */
    @Test
    fun aTemplateFeedItemOpensItsFeature() {
        rule.openTab(R.string.tab_feed)
        rule.waitForText("立即使用")
        rule.tap("立即使用", index = 0)
        rule.waitForText("复古胶片")
        assertTrue(rule.shows("全部") && rule.shows("森系少女"))
        rule.tap("复古胶片")
        rule.waitForText("示例")
        assertTrue(rule.shows("AI写真") && !rule.shows("复古胶片"))
    }

    @Test
    fun discoverTagNarrowsThePageAndRetryReloadsAnEmptyOne() {
        rule.openTab(R.string.c_discover_title)
        rule.waitForText("萌宠奔跑")
        assertTrue(rule.shows("海边日落"))
        rule.tap("萌宠")
        assertTrue(rule.shows("萌宠奔跑") && !rule.shows("海边日落") && !rule.shows("城市夜景"))
        rule.tap("最新")
        rule.waitForText("重试")
        val newest = { ShadowLog.getLogsForTag("Http").count { "tab=newest" in it.msg } }
        val before = newest()
        rule.tap("重试")
        rule.waitFor("a reload of 最新") { newest() > before }
    }

    /** A Discover template opens its make-one page, titled by the feature (发现), with its example. */
    @Test
    fun discoverItemOpensItsTemplate() {
        rule.openTab(R.string.c_discover_title)
        rule.waitForText("城市夜景")
        rule.tap("城市夜景")
        rule.waitForText("示例")
        assertTrue(rule.shows("发现") && !rule.shows("城市夜景"))
    }
}
