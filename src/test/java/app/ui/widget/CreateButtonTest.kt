package app.ui.widget

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.base.BaseComposable
import app.task.TaskCreateCallback
import app.task.TaskLauncher
import app.task.TaskType
import navigation.AppNavigator
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The create button hands the screen's create step the task callback it passes on to
 * TaskLauncher.createTask (the screens cast it to Function3): the loading dialog while the task is
 * made, the server's refusal in a message dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateButtonTest {
    val rule = createComposeRule()

    /** The test activity of createComposeRule is in no manifest of the build: it is added first. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(context.packageManager)
                .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(rule)

    /** The database outlives each test (other tests leave tasks in it): no task is running. */
    @Before
    fun noTaskRunning() {
        picture.util.AppDatabaseProvider.database().openHelper.writableDatabase.execSQL("DELETE FROM history")
    }

    private class ButtonScreen(private val onCreate: (TaskCreateCallback) -> Unit) : BaseComposable() {
        override val route: String = "create_button"

        @Composable
        override fun KmContent() {
            CreateButton(TaskType.AIHUITU, "立即生成", onCreate)
        }
    }

    @Test
    fun createHandsTheScreenTheTaskCallback() {
        var handed: Any? = null
        rule.setContent { AppNavigator.Host(ButtonScreen { handed = it }) }
        // Clicks within 500 ms of uptime 0 are throttled away.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onNodeWithText("立即生成", substring = true).performClick()
        rule.waitForIdle()
        assertTrue(handed is kotlin.jvm.functions.Function3<*, *, *, *>)
        val callback = handed as TaskCreateCallback

        // The loading dialog while the row is made and the inputs upload, gone once the server
        // has the task.
        rule.runOnIdle { callback(TaskLauncher.STATE_START, "h1", "") }
        rule.onAllNodes(isDialog()).assertCountEquals(1)
        rule.runOnIdle { callback(TaskLauncher.STATE_CREATED, "h1", "") }
        rule.onAllNodes(isDialog()).assertCountEquals(0)

        // A refusal replaces the loading dialog by the server's message.
        rule.runOnIdle { callback(TaskLauncher.STATE_START, "h2", "") }
        rule.runOnIdle { callback(TaskLauncher.STATE_FAILED, "h2", "今日次数已用完") }
        rule.onAllNodes(isDialog()).assertCountEquals(1)
        rule.onNodeWithText("今日次数已用完").assertExists()
    }

    @Test
    fun aSecondTaskWhileOneIsUnfinishedShowsTheHint() {
        val running = history.BottomSheetState("h9", "t9", "aihuitu", 1L, 1, null, -1, "", 0, "猫")
        kotlinx.coroutines.runBlocking { picture.util.AppDatabaseProvider.database().wordDao().insert(running) }
        var handed: Any? = null
        rule.setContent { AppNavigator.Host(ButtonScreen { handed = it }) }
        // The unfinished rows come from a Room flow on its own thread: give it time to emit.
        Thread.sleep(1_000)
        rule.waitForIdle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onNodeWithText("立即生成", substring = true).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("当前有任务正在生成中", substring = true).assertExists()
        assertTrue(handed == null)
    }
}
