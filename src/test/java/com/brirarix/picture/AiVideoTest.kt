package com.brirarix.picture

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import app.storage.MmkvStore
import com.brirarix.network.base.BaseHttpApiService
import history.BottomSheetState
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import picture.util.AppDatabaseProvider
import stubs.server.BackendStub
import user.UserComponents

/**
 * AI video (AISHIPIN) from the start: the chat tab's second banner (AI 视频) opens it; a text
 * prompt with a chosen style, emotion and shot goes to the stand-in as an aishipin task.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AiVideoTest {

    private lateinit var server: BackendStub
    private var scenario: ActivityScenario<MainActivity>? = null

    @get:Rule(order = 0)
    val backend = object : ExternalResource() {
        override fun before() {
            server = BackendStub.start(0)
            // The history table outlives a test here.
            Thread { AppDatabaseProvider.database().clearAllTables() }.apply { start(); join() }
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

    private fun tap(text: String, substring: Boolean = false) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText(text, substring)[0].performClick()
        rule.waitForIdle()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        try {
            rule.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                done()
            }
        } catch (e: Throwable) {
            println("Still no $what; the screen: " + rule.onRoot(useUnmergedTree = true).printToString())
            throw e
        }
    }

    private fun waitForText(text: String) =
        waitFor("\"$text\"") { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theChatBannerOpensAiVideoAndATextTaskReachesTheStandIn() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("深度思考(R1)")
        // The banner pager turns a page every 3 s; the AI 视频 banner is its second.
        val banners = SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("")) and hasClickAction()
        val pages = rule.onAllNodes(banners, useUnmergedTree = true)
        waitFor("the second banner") { pages.fetchSemanticsNodes().size == 2 && pages[1].isDisplayed() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        pages[1].performClick()
        waitForText("视频风格")
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("一只猫在海边奔跑")
        tap("动漫")
        tap("浪漫")
        tap("推镜头")
        tap("AI视频", substring = true)
        var row: BottomSheetState? = null
        waitFor("an aishipin task") {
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
}
