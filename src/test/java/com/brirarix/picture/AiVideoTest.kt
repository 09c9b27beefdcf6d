package com.brirarix.picture

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import picture.util.MiscUtils

/**
 * AI video (AISHIPIN) from the start: the chat tab's second banner (AI 视频) opens it; a text
 * prompt with a chosen style, emotion and shot goes to the stand-in as an aishipin task. The feed's
 * template-demo entries (表情包, 拥抱) lead to their demos, whose 制作同款 opens AI video or the
 * motion picker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AiVideoTest {

    @get:Rule
    val rule = FromStart()
    private val server get() = rule.server

    @Test
    fun theChatBannerOpensAiVideoAndATextTaskReachesTheStandIn() {
        openAiVideo()
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("一只猫在海边奔跑")
        rule.tap("动漫")
        rule.tap("浪漫")
        rule.tap("推镜头")
        rule.tap("AI视频", substring = true)
        val row = rule.historyRow("an aishipin task") { it.taskId.startsWith("task-") && it.status == 100 }
        assertEquals("aishipin", row.type)
        // The style, emotion and shot tapped went with the prompt.
        assertEquals("{emotion=romantic, style=anime, shot=push_in}", server.createdTasks().last()["textOption"].toString())
        // The stand-in's result of a text task is its prompt; a type-1 (video) result is kept
        // at the preview path.
        assertEquals("一只猫在海边奔跑", File(row.previewPath()).readText())
    }

    @Test
    fun theEmojiEntrysDemoOpensAiVideoWithItsPromptAndTheDialogsTemplateFillsIt() {
        try {
            openFeedEntry("做表情包")
            // The entry leads to its demo list (the stand-in's huaijiu items); a demo picked there
            // goes to AI video with its prompt.
            rule.waitForText("模板选择")
            rule.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(2)  // the row under the video
            rule.onAllNodes(hasContentDescription("一个委屈哭泣的表情包"))[0].performClick()
            rule.waitForText("一个委屈哭泣的表情包")
            rule.tap("制作同款")
            rule.waitForText("视频风格", substring = true)
            rule.onNode(hasSetTextAction() and hasText("一个委屈哭泣的表情包")).assertExists()
            // The page's 示例 lists the demos that list loaded; the first template's prompt replaces it.
            rule.tap("示例")
            rule.waitForText("使用该模板进行创作")
            rule.tap("使用该模板进行创作")
            rule.waitFor("the dialog closed") { !rule.shows("使用该模板进行创作") }
            rule.onNode(hasSetTextAction() and hasText("一个开心大笑的表情包")).assertExists()
        } finally {
            MiscUtils.pendingList = null
        }
    }

    @Test
    fun theHugEntrysDemoOpensTheMotionPicker() {
        openFeedEntry("拥抱同款")
        rule.waitForText("两个人温暖地拥抱")
        rule.tap("制作同款")
        rule.waitForText("单图模式")
    }

    /** The feed tab's card [button] (its grid's second row). */
    private fun openFeedEntry(button: String) {
        rule.openTab(R.string.tab_feed)
        rule.waitForText(button)
        rule.tap(button)
    }

    /** Home, then the chat tab's second banner (AI 视频), which opens the AI video page. */
    private fun openAiVideo() {
        rule.launch()
        rule.waitForText("深度思考(R1)", substring = true)
        // The banner pager turns a page every 3 s; the AI 视频 banner is its second. The chat tab's
        // banners come first (the AI tab's, in the pager beside it, follow).
        val banners = SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("")) and hasClickAction()
        val pages = rule.onAllNodes(banners, useUnmergedTree = true)
        rule.waitFor("the second banner") { pages.fetchSemanticsNodes().size >= 2 && pages[1].isDisplayed() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        pages[1].performClick()
        rule.waitForText("视频风格", substring = true)
    }
}
