package com.brirarix.picture

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.chooseimage.EmojiListLoader
import com.brirarix.picture.core.page.simple.SimpleDemoWithListViewModel
import history.BottomSheetState
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import picture.util.AppDatabaseProvider
import picture.util.MiscUtils

/**
 * AI video (AISHIPIN) from the start: the chat tab's second banner (AI 视频) opens it; a text
 * prompt with a chosen style, emotion and shot goes to the stand-in as an aishipin task.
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
        var row: BottomSheetState? = null
        rule.waitFor("an aishipin task") {
            row = runBlocking { AppDatabaseProvider.database().wordDao().allTasks().first() }
                .firstOrNull { it.taskId.startsWith("task-") && it.status == 100 }
            row != null
        }
        assertEquals("aishipin", row!!.type)
        // The style, emotion and shot tapped went with the prompt.
        assertEquals("{emotion=romantic, style=anime, shot=push_in}", server.createdTasks().last()["textOption"].toString())
        // The stand-in's result of a text task is its prompt; a type-1 (video) result is kept
        // at the preview path.
        assertEquals("一只猫在海边奔跑", File(row!!.previewPath()).readText())
    }

    @Test
    fun theDemoDialogsTemplateFillsThePrompt() {
        // The dialog lists the demos the template-demo list (SimpleDemoWithListScreen) loaded; no
        // screen opens that list, so its loader runs here, against the stand-in's "huaijiu" items.
        runBlocking { EmojiListLoader(SimpleDemoWithListViewModel()) }
        try {
            openAiVideo()
            rule.tap("示例")
            rule.waitForText("使用该模板进行创作")
            rule.tap("使用该模板进行创作")
            rule.waitFor("the dialog closed") { !rule.shows("使用该模板进行创作") }
            // The first template's prompt is now the page's prompt.
            assertTrue(rule.shows("一个开心大笑的表情包"))
        } finally {
            MiscUtils.pendingList = null
        }
    }

    /** Home, then the chat tab's second banner (AI 视频), which opens the AI video page. */
    private fun openAiVideo() {
        rule.launch()
        rule.waitForText("深度思考(R1)", substring = true)
        // The banner pager turns a page every 3 s; the AI 视频 banner is its second.
        val banners = SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("")) and hasClickAction()
        val pages = rule.onAllNodes(banners, useUnmergedTree = true)
        rule.waitFor("the second banner") { pages.fetchSemanticsNodes().size == 2 && pages[1].isDisplayed() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        pages[1].performClick()
        rule.waitForText("视频风格", substring = true)
    }
}
