package com.brirarix.picture

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import app.task.TaskType
import app.ui.widget.cameraPermissions
import history.BottomSheetState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import picture.util.AppDatabaseProvider
import picture.util.PictureUtils
import java.io.File

/** The digital human (数字人) from the feed tab's entry: 口播 and 图片说话, each to a task at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DigitalHumanTest {

    @get:Rule
    val rule = FromStart()

    /** Home, then the feed tab's 数字人 entry (the last card of its grid). */
    private fun openDigitalHuman(): MainActivity {
        val activity = rule.openTab(R.string.tab_feed)
        rule.waitForText("立即使用")
        rule.tap("立即使用", last = true)
        rule.waitForText("图片说话")
        return activity
    }

    /** Waits for the history row of a [type] task to be downloaded (status 100); its result file. */
    private fun downloadedResult(type: String): File {
        var row: BottomSheetState? = null
        rule.waitFor("a downloaded $type task", 60_000) {
            rule.idle(300)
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
        rule.tap("生成同款")
        rule.waitForText("上传视频")
        rule.tap("上传视频")
        rule.waitForText("直接拍摄")
        shadowOf(activity.application).grantPermissions(*cameraPermissions.toTypedArray())
        rule.tap("直接拍摄")
        // The camera records into the file the app handed it.
        val video = "mp4 of the speaker".toByteArray()
        File(PictureUtils.getPictureCachePath("take_video.mp4")).writeBytes(video)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        rule.waitForIdle()
        rule.tap("AI配音")
        rule.waitForText("新闻男声")
        rule.onNode(hasSetTextAction()).performTextInput("大家好，欢迎来到直播间")
        rule.tap("新闻男声")
        rule.tap("生成视频", substring = true)  // "(剩余3次)" follows
        assertArrayEquals(video, downloadedResult(TaskType.SHUZIREN.key).readBytes())
        // The script and the voice picked (its `type`) went with the video.
        val task = rule.server.createdTasks().last()
        assertEquals("大家好，欢迎来到直播间" to "male_news", task["text"] to task["voiceType"])
    }

    @Test
    fun imageSpeaksFromATemplateWithTextAndAnAiVoice() {
        openDigitalHuman()
        rule.tap("图片说话")
        rule.waitForText("我知道了")
        rule.tap("我知道了")
        rule.waitForText("配音选择")
        rule.onNode(hasSetTextAction()).performTextInput("你好，我会说话了")
        // The voice row sits below the list's fold, behind the 开始合成 button: the page's list
        // scrolls it up (performScrollTo would only scroll the row's own LazyRow).
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToIndex(1)
        rule.tap("新闻男声")
        rule.tap("开始合成", substring = true)
        // With a template (no upload of its own) the stand-in makes the result from the text.
        assertEquals("你好，我会说话了", downloadedResult(TaskType.ZHAOPIANSHUOHUA.key).readText())
        assertEquals("1002", rule.server.createdTasks().last()["voiceType"])  // 新闻男声's type_id
    }
}
