package com.brirarix.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.storage.MmkvStore
import app.ui.widget.PermissionDialogs
import com.brirarix.picture.core.page.word.WordLibraryActivity
import com.canhub.cropper.CropImage
import history.BottomSheetState
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import picture.util.AppDatabaseProvider

/**
 * AI photo (AIHUITU) from home: the home AI guide's "制作同款" opens it with the guide's prompt;
 * 生成 sends the task through the pipeline to the stand-in and the result screen shows it; the
 * picture page sends the picked picture; the word library's words come back into the prompt. On the
 * result screen 保存 saves into Downloads and 重做 makes it again; the Me tab's history deletes a
 * task with its files; while a task is unfinished, a second one gets the hint.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class AiPhotoTest {

    @get:Rule
    val rule = FromStart(setUp = {
        // The VIP info names the AI guide (guide_type 2), so home shows it once.
        server.setGuideType(2)
        MmkvStore.mmkv.putBoolean("ai_mv_guide", false)
        // The history poll is the process's: a pass of the last test (2 s between queries) may
        // still write its row after the table was cleared.
        Thread.sleep(2500)
        Thread { AppDatabaseProvider.database().clearAllTables() }.apply { start(); join() }
    })
    private val server get() = rule.server

    private fun tap(text: String, substring: Boolean = false) = rule.tap(text, substring)

    private fun waitForText(text: String) = rule.waitForText(text, substring = true)

    /** Home's AI guide → AI photo with the guide's prompt. */
    private fun openAiPhoto(): MainActivity {
        val activity = rule.launch()
        waitForText("制作同款")
        tap("制作同款")
        waitForText("半身，长发")
        return activity
    }

    private fun waitForHistory(done: (BottomSheetState) -> Boolean) = rule.historyRow("a history row", 60_000, done)

    /** Back home, the Me tab's history list (it loads from the database on its own thread). */
    private fun openHistory(activity: MainActivity) {
        rule.onNodeWithContentDescription("后退").performClick()
        // Taps during a slide or a pager's scroll only stop it: each is let finish first.
        rule.idle(1000)
        tap(activity.getString(R.string.bk_里))
        rule.waitFor("the history list") {
            rule.onAllNodesWithContentDescription("image").fetchSemanticsNodes().isNotEmpty()
        }
        rule.idle(1000)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    }

    /** AI photo's 生成 with the guide's prompt, done; then the Me tab's history, or its result screen. */
    private fun makeOne(result: Boolean = true): Pair<MainActivity, BottomSheetState> {
        val activity = openAiPhoto()
        tap("AI绘图(剩余", substring = true)
        val row = waitForHistory { it.taskId.startsWith("task-") && it.status == 100 }
        openHistory(activity)
        if (result) {
            rule.onAllNodesWithContentDescription("image")[0].performClick()
            waitForText("保存")
        }
        return activity to row
    }

    @Test
    fun textPromptCreatesAnAihuituTaskAndTheResultShows() {
        val activity = openAiPhoto()
        // The prompt field's title and the example button's label.
        assertTrue(rule.shows("描述你想生成的画面") && rule.shows("随机示例"))
        tap("3:4")
        tap("AI绘图(剩余", substring = true)
        // The stand-in took the task; the poll follows it to the end and downloads its result
        // (the stand-in's result of a text task is its prompt).
        val row = waitForHistory { it.taskId.startsWith("task-") && it.status == 100 }
        assertEquals("aihuitu", row.type)
        // The chosen 3:4 went with the prompt.
        assertEquals("{size=2, style=general}", server.createdTasks().last()["textOption"].toString())
        assertEquals("半身，长发，纯欲，室内，比基尼，C罩杯", File(row.filePath()).readText())
        // Back home, the Me tab's history opens the result screen.
        openHistory(activity)
        rule.onAllNodesWithContentDescription("image")[0].performClick()
        waitForText("保存")
        rule.onAllNodesWithText("半身，长发，纯欲，室内，比基尼，C罩杯")[0].assertIsDisplayed()
    }

    @Test
    fun imageToImageSendsThePickedPicture() {
        val activity = openAiPhoto()
        tap("图生图")
        assertTrue(rule.shows("画面描述"))
        tap("AI绘图(剩余", substring = true)
        // No picture yet: the page's own check answers.
        assertEquals("请检查图片和文字是否都填写完毕", ShadowToast.getTextOfLatestToast())
        shadowOf(activity.application).grantPermissions(*PermissionDialogs.mediaPermissions.toTypedArray())
        tap("添加图片")
        // The system picker, then the cropper, answer as the host does.
        val picked = File(activity.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val cropped = File(activity.cacheDir, "cropped.jpg").apply { writeBytes(byteArrayOf(4, 5, 6, 7)) }
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        val cropResult = CropImage.ActivityResult(Uri.fromFile(picked), Uri.fromFile(cropped), null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropResult))
        waitForText("更换图片")
        tap("AI绘图(剩余", substring = true)
        val row = waitForHistory { it.taskId.startsWith("task-") && it.status == 100 }
        // The cropped picture reached the stand-in's store under the row's upload name.
        val uploaded = URL(server.baseUrl() + "files/aihuitu_origin_" + row.remoteKey()).readBytes()
        assertArrayEquals(cropped.readBytes(), uploaded)
        // It is kept for the result screen, which shows it beside the result.
        assertArrayEquals(cropped.readBytes(), File(row.originPath()).readBytes())
        openHistory(activity)
        rule.onAllNodesWithContentDescription("image")[0].performClick()
        waitForText("保存")
        assertEquals(2, rule.onAllNodesWithContentDescription("image").fetchSemanticsNodes().size)
    }

    @Test
    fun wordsPickedInTheLibraryAreAppendedToThePrompt() {
        val activity = openAiPhoto()
        tap("词库")
        // The library runs as its own activity; its answer goes back to AI photo as the host's.
        val started = shadowOf(activity).nextStartedActivityForResult
        val library = ActivityScenario.launchActivityForResult<WordLibraryActivity>(started.intent)
        waitForText("短发")
        // A second category's words.
        tap("场景")
        waitForText("海边")
        tap("海边")
        tap("森林")
        tap("确认使用")
        shadowOf(activity).receiveResult(started.intent, library.result.resultCode, library.result.resultData)
        library.close()
        waitForText("半身，长发，纯欲，室内，比基尼，C罩杯，海边，森林")
    }

    @Test
    fun saveOnTheResultScreenWritesTheResultIntoDownloads() {
        val (activity, row) = makeOne()
        // No media provider runs here: the resolver hands out entry 1 and shows what is written to it.
        val written = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), written)
        tap("保存")
        rule.waitFor("the saved result") { written.size() > 0 }
        assertArrayEquals(File(row.filePath()).readBytes(), written.toByteArray())
        val values = shadowOf(activity.contentResolver).insertStatements.last().contentValues
        assertEquals("km_${row.id}.${File(row.filePath()).extension}", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun redoOnTheResultScreenCreatesANewTask() {
        makeOne()
        tap("重做")
        // Redo opens AI photo afresh; its prompt is written again.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("一只猫")
        tap("AI绘图(剩余", substring = true)
        rule.waitFor("a second task at the stand-in") { server.createdTasks().size == 2 }
        assertEquals("一只猫", server.createdTasks()[1]["prompt"])
    }

    @Test
    fun deleteInTheMeTabHistoryRemovesTheRowAndItsFiles() {
        val (_, row) = makeOne(result = false)
        rule.onAllNodesWithContentDescription("delete")[0].performClick()
        // The cleaner removes the row, then the files, off the main thread.
        rule.waitFor("the row and its file deleted") {
            !File(row.filePath()).exists() && rule.onAllNodesWithContentDescription("image").fetchSemanticsNodes().isEmpty()
        }
        assertEquals(emptyList<BottomSheetState>(), runBlocking { AppDatabaseProvider.database().wordDao().allTasks().first() })
    }

    @Test
    fun aSecondTaskWhileOneIsUnfinishedShowsTheHint() {
        server.holdTasks(true)
        openAiPhoto()
        tap("AI绘图(剩余", substring = true)
        waitForHistory { it.taskId.startsWith("task-") }
        // The task stays unfinished; back home, the chat tab's first banner opens AI photo again.
        rule.onNodeWithContentDescription("后退").performClick()
        val banners = SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("")) and hasClickAction()
        val pages = rule.onAllNodes(banners, useUnmergedTree = true)
        rule.waitFor("the first banner") { pages.fetchSemanticsNodes().isNotEmpty() && pages[0].isDisplayed() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        pages[0].performClick()
        tap("AI绘图(剩余", substring = true)
        waitForText("当前有任务正在生成中")
        assertEquals(1, server.createdTasks().size)
    }
}
