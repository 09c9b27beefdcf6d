package com.brirarix.picture

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import app.task.TaskType
import app.ui.widget.cameraPermissions
import history.BottomSheetState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import picture.util.AppDatabaseProvider
import picture.util.PictureUtils
import java.io.File
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import app.storage.MmkvStore
import com.brirarix.network.base.BaseHttpApiService
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.BackendStub
import user.UserComponents
import java.time.Duration

/** The digital human (数字人) from the feed tab's entry: 口播 and 图片说话, each to a task at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DigitalHumanTest {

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

    private fun tap(text: String, substring: Boolean = false) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText(text, substring)[0].performClick()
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

    /** Home, then the feed tab's 数字人 entry (the last card of its grid). */
    private fun openDigitalHuman(): MainActivity {
        lateinit var activity: MainActivity
        scenario = ActivityScenario.launch(MainActivity::class.java).also { it.onActivity { a -> activity = a } }
        waitForText(activity.getString(R.string.tab_feed))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText(activity.getString(R.string.tab_feed)).onLast().performClick()
        waitForText("立即使用")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText("立即使用").onLast().performClick()
        waitForText("图片说话")
        return activity
    }

    /** Waits for the history row of a [type] task to be downloaded (status 100); its result file. */
    private fun downloadedResult(type: String): File {
        var row: BottomSheetState? = null
        rule.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            row = runBlocking { AppDatabaseProvider.database().wordDao().allTasks().first() }
                .firstOrNull { it.type == type && it.status == 100 }
            row != null
        }
        // Video results are kept at the preview path; resultImageUrl() picks whichever is there.
        return File(row!!.resultImageUrl())
    }

    // Runs with `--add-opens java.base/java.io=ALL-UNNAMED` in surefire's argLine: without it
    // Robolectric can't close the FileProvider descriptor the video upload reads, and the upload fails.
    @Test
    fun kouBoRecordsAVideoAndItsTaskIsMadeFromTheUploadedVideo() {
        val activity = openDigitalHuman()
        tap("生成同款")
        waitForText("上传视频")
        tap("上传视频")
        waitForText("直接拍摄")
        shadowOf(activity.application).grantPermissions(*cameraPermissions.toTypedArray())
        tap("直接拍摄")
        // The camera records into the file the app handed it.
        val video = "mp4 of the speaker".toByteArray()
        File(PictureUtils.getPictureCachePath("take_video.mp4")).writeBytes(video)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        rule.waitForIdle()
        tap("AI配音")
        waitForText("新闻男声")
        rule.onNode(hasSetTextAction()).performTextInput("大家好，欢迎来到直播间")
        tap("新闻男声")
        tap("生成视频", substring = true)  // "(剩余3次)" follows
        assertArrayEquals(video, downloadedResult(TaskType.SHUZIREN.key).readBytes())
    }

    @Test
    fun imageSpeaksFromATemplateWithTextAndAnAiVoice() {
        openDigitalHuman()
        tap("图片说话")
        waitForText("我知道了")
        tap("我知道了")
        waitForText("配音选择")
        rule.onNode(hasSetTextAction()).performTextInput("你好，我会说话了")
        tap("新闻男声")
        tap("开始合成", substring = true)
        // With a template (no upload of its own) the stand-in makes the result from the text.
        assertEquals("你好，我会说话了", downloadedResult(TaskType.ZHAOPIANSHUOHUA.key).readText())
    }
}
