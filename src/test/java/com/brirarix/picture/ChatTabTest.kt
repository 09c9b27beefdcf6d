package com.brirarix.picture

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import app.chat2.ChatTab
import app.database.listFlow
import app.storage.MmkvStore
import com.brirarix.network.base.BaseHttpApiService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import java.time.Duration

/**
 * The chat tab from the start (home reached, first tab 对话): a typed question goes to the stand-in
 * and its streamed reply fills in and is stored; a helper bot's card opens its own chat; past the
 * free uses the server's using_times_limit opens the paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChatTabTest {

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

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("深度思考(R1)")
    }

    private fun tap(text: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText(text)[0].performClick()
        rule.waitForIdle()
    }

    private fun waitForText(text: String) {
        try {
            rule.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        } catch (e: Throwable) {
            println("Still no \"$text\"; the screen: " + rule.onRoot(useUnmergedTree = true).printToString())
            throw e
        }
    }

    /** Types [question] into the chat editor and presses its send button. */
    private fun ask(question: String) {
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(question)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val send = hasClickAction() and hasAnySibling(hasSetTextAction()) and
            SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        rule.onAllNodes(send)[0].performClick()
        rule.waitForIdle()
    }

    @Test
    fun aQuestionGetsItsStreamedReplyShownAndStored() {
        launch()
        tap("深度思考(R1)")
        ask("你好")
        waitForText("你问的是「你好」")
        // The database outlives a test here: the last two rows are this question's.
        val rows = runBlocking {
            withTimeout(10_000) {
                AppDatabaseProvider.database().pageDao().listFlow(ChatTab.sessionId)
                    .first { it.lastOrNull()?.run { status == 2 && content.isNotEmpty() } == true }
            }
        }.takeLast(2)
        assertEquals("你好", rows[0].content)
        assertEquals("你问的是「你好」。这是本地替身服务器的回答：它不做 AI，只复述问题。", rows[1].content)
        // "深度思考(R1)" sent ds = 1, so the reasoning came too.
        assertEquals("用户问的是「你好」。", rows[1].thinking)
    }

    @Test
    fun aHelperBotCardOpensItsChatAndASuggestionGetsAReply() {
        launch()
        tap("助手")
        waitForText("写作助手")
        tap("写作助手")
        waitForText("写一段自我介绍")
        tap("写一段自我介绍")
        waitForText("你问的是「写一段自我介绍」")
    }

    @Test
    fun usingTimesLimitOpensThePaywall() {
        server.setFreeUses(0)
        launch()
        ask("你好")
        waitForText("立即开通")
    }
}
