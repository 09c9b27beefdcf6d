package com.brirarix.picture

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import app.task.TaskType
import android.media.AudioRecord
import app.ui.widget.cameraPermissions
import app.ui.widget.recordPermissions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSystemClock
import picture.util.PictureUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** The digital human (数字人) from the feed tab's entry: 口播 and 图片说话 (with the voice recorder), each to a task at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DigitalHumanTest {

    // Uploads in more than one test: one stand-in (the upload key is the process's). Each test's
    // files dir is its own, so the app's cache directory and FileProvider's roots, both kept for
    // the process, are found again as in a fresh process.
    @get:Rule
    val rule = FromStart(oneServer = true, setUp = {
        PictureUtils.cacheDir = null
        PictureUtils.filesDir = null
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    })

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
        val row = rule.historyRow("a downloaded $type task", 60_000) { it.type == type && it.status == 100 }
        // Video results are kept at the preview path; resultImageUrl() picks whichever is there.
        return File(row.resultImageUrl())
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
        // The template's picture is the photo that speaks.
        assertEquals(rule.server.baseUrl() + "static/speak_gentle.png", rule.server.createdTasks().last()["source"])
    }

    /**
     * Opens the recorder sheet from 图片说话's 录音 page, records a second of the microphone and
     * stops; the WAV file the recorder wrote into the cache.
     */
    private fun record(): File {
        rule.tap("录制声音")
        rule.waitForText("点击开始录制")
        val recordButton = rule.onNode(hasClickAction() and hasAnySibling(hasText("录制你的声音")))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        recordButton.performClick()
        rule.waitForText("00:00:01")  // the sheet's timer
        val wav = { File(PictureUtils.cacheDirectory + "recorder/cache").listFiles()?.singleOrNull() }
        rule.waitFor("a second of samples") { (wav()?.length() ?: 0) >= 44 + 32_000 }
        recordButton.performClick()
        rule.waitForText("我的录音")
        return wav()!!
    }

    @Test
    fun aRecordingIsA16kHzWavThatDeleteRemovesAndARecordedVoiceIsTheTasksVoice() {
        // The host's microphone: 16 kHz 16-bit mono in real time, nothing once stopped.
        ShadowAudioRecord.setSourceProvider { record ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    Thread.sleep(size / 32L)
                    data.fill(7, offset, offset + size)
                    return if (record.recordingState == AudioRecord.RECORDSTATE_RECORDING) size else 0
                }
            }
        }
        val activity = openDigitalHuman()
        shadowOf(activity.application).grantPermissions(*recordPermissions.toTypedArray())
        rule.tap("图片说话")
        rule.waitForText("我知道了")
        rule.tap("我知道了")
        rule.tap("录音")
        rule.idle(1000)
        val wav = record()
        val bytes = wav.readBytes()
        val header = ByteBuffer.wrap(bytes, 0, 44).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF WAVEfmt  data", String(bytes, 0, 4) + " " + String(bytes, 8, 8) + " " + String(bytes, 36, 4))
        // PCM, mono, 16000 Hz, 32000 bytes/s, 16 bits; the data length is what follows the header.
        assertEquals(listOf(1, 1, 16_000, 32_000, 16, bytes.size - 44),
            listOf(header.getShort(20).toInt(), header.getShort(22).toInt(), header.getInt(24), header.getInt(28),
                header.getShort(34).toInt(), header.getInt(40)))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onNodeWithContentDescription("delete").performClick()
        rule.waitForText("还没有录制声音")
        assertFalse(wav.exists())
        val voice = record().readBytes()
        rule.tap("开始合成", substring = true)
        // The recording is uploaded as the task's voice; the stand-in's result is a copy of it.
        assertArrayEquals(voice, downloadedResult(TaskType.ZHAOPIANSHUOHUA.key).readBytes())
    }
}
