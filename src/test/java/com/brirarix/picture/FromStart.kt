package com.brirarix.picture

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.storage.MmkvStore
import com.brirarix.network.base.BaseHttpApiService
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import picture.util.AppDatabaseProvider
import history.BottomSheetState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import stubs.server.BackendStub
import user.UserComponents
import java.time.Duration

/**
 * The from-start tests' fixture: the backend stand-in, its address handed to the app as the base
 * URL; no user and an empty history table; an install that is past privacy and the guide ([home])
 * or fresh; [registered] when the device user was registered on an earlier start (else home
 * registers one). Activities are launched as the launcher does and closed after the test, since
 * Compose's idling waits on every live recomposer of the JVM. Taps come a second after the last
 * (the app drops taps within 500 ms on the uptime clock); waits let the main looper's clock run.
 *
 * [oneServer] keeps one stand-in for the JVM: the app holds the upload key, whose address is the
 * stand-in's, for the whole process.
 */
class FromStart(
    private val home: Boolean = true,
    private val registered: Boolean = false,
    private val oneServer: Boolean = false,
    private val setUp: FromStart.() -> Unit = {},
    private val compose: ComposeTestRule = createEmptyComposeRule(),
) : ComposeTestRule by compose {

    lateinit var server: BackendStub
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            server = if (oneServer) shared else BackendStub.start(0)
            System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
            Thread { AppDatabaseProvider.database().clearAllTables() }.apply { start(); join() }
            UserComponents.userRepository.clear()
            installed(home)
            MmkvStore.mmkv.putInt("register", if (registered) 1 else 0)
            setUp()
            try {
                compose.apply(base, description).evaluate()
            } finally {
                scenarios.asReversed().forEach { it.close() }
                System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
                if (!oneServer) server.stop()
            }
        }
    }

    /** The install past privacy and the guide when [home], else fresh. */
    fun installed(home: Boolean) {
        MmkvStore.mmkv.putInt("privacy_confirm_version", if (home) 1 else 0)
        MmkvStore.mmkv.putBoolean("first_guide", !home)
    }

    /** The guide from its gender and age page (after the hello page) through each question to its end. */
    fun walkGuide() {
        for (step in listOf("下一步", "会", "确定", "是", "开启我的AI之旅")) {
            waitForText(step)
            tap(step)
        }
    }

    fun <A : Activity> launch(intent: Intent): A {
        lateinit var activity: A
        scenarios += ActivityScenario.launch<A>(intent).also { it.onActivity { a -> activity = a } }
        return activity
    }

    fun launch(): MainActivity = launch(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java))

    /** Home, then the bottom bar's tab [title] (the bar comes last in the tree). */
    fun openTab(title: Int): MainActivity {
        val activity = launch()
        val text = activity.getString(title)
        waitForText(text)
        tap(text, last = true)
        return activity
    }

    fun tap(text: String, substring: Boolean = false, last: Boolean = false, index: Int = 0) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val nodes = onAllNodesWithText(text, substring)
        (if (last) nodes.onLast() else nodes[index]).performClick()
        waitForIdle()
    }

    /** Lets the main looper's clock run for [millis] (pagers and delays). */
    fun idle(millis: Long = 500) {
        waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun waitFor(what: String, timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        try {
            waitUntil(timeoutMillis) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                condition()
            }
        } catch (e: Throwable) {
            println("Still not $what; the screen: " + onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
            throw e
        }
    }

    /** Waits until the history table holds a row that [accept] takes; that row. */
    fun historyRow(what: String, timeoutMillis: Long = 20_000, accept: (BottomSheetState) -> Boolean): BottomSheetState {
        var row: BottomSheetState? = null
        waitFor(what, timeoutMillis) {
            row = runBlocking { AppDatabaseProvider.database().wordDao().allTasks().first() }.firstOrNull(accept)
            row != null
        }
        return row!!
    }

    fun shows(text: String, substring: Boolean = false) = onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    fun waitForText(text: String, substring: Boolean = false) = waitFor("\"$text\"") { shows(text, substring) }

    companion object {
        private val shared: BackendStub by lazy { BackendStub.start(0) }
    }
}
