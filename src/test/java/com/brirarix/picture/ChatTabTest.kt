package com.brirarix.picture

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.chat2.ChatTab
import app.database.listFlow
import chat.ChatSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import picture.util.AppDatabaseProvider
import java.time.Duration

/**
 * The chat tab from the start (home reached, first tab 对话): a typed question goes to the stand-in
 * and its streamed reply fills in and is stored; a helper bot's card opens its own chat; past the
 * free uses the server's using_times_limit opens the paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChatTabTest {

    @get:Rule
    val rule = FromStart()
    private val server get() = rule.server

    private fun launch() {
        rule.launch()
        rule.waitForText("深度思考(R1)", substring = true)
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
        rule.tap("深度思考(R1)")
        ask("你好")
        rule.waitForText("你问的是「你好」", substring = true)
        // The last two rows are this question's; the reply is stored as ended (status 2) once the
        // stream closes, after its last chunk.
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
        rule.tap("助手")
        rule.waitForText("写作助手", substring = true)
        rule.tap("写作助手")
        rule.waitForText("写一段自我介绍", substring = true)
        rule.tap("写一段自我介绍")
        rule.waitForText("你问的是「写一段自我介绍」", substring = true)
    }

    /** The reply row of the last question, once its status has left 1 (streaming) and its saves are done. */
    private fun settledReply(): ChatSession {
        val rows = { runBlocking { AppDatabaseProvider.database().pageDao().listFlow(ChatTab.sessionId).first() } }
        rule.waitFor("a finished reply") { rows().lastOrNull()?.run { isReceive && status != 1 } == true }
        Thread.sleep(500)
        return rows().last()
    }

    @Test
    fun usingTimesLimitOpensThePaywall() {
        server.setFreeUses(0)
        launch()
        ask("你好")
        rule.waitForText("立即开通", substring = true)
        // The error event came before the stream closed normally: the reply stays failed (3).
        assertEquals(3, settledReply().status)
    }

    @Test
    fun aChatServerErrorStatusEndsTheReplyAsFailed() {
        server.chatDown(true)
        launch()
        ask("你好")
        assertEquals(3, settledReply().status)
    }
}
