package com.brirarix.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import app.storage.MmkvStore
import app.ui.widget.PermissionDialogs
import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.picture.core.page.word.WordLibraryActivity
import com.canhub.cropper.CropImage
import history.BottomSheetState
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import picture.util.AppDatabaseProvider
import stubs.server.BackendStub
import user.UserComponents

/**
 * AI photo (AIHUITU) from home: the home AI guide's "制作同款" opens it with the guide's prompt;
 * 生成 sends the task through the pipeline to the stand-in and the result screen shows it; the
 * picture page sends the picked picture; the word library's words come back into the prompt.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class AiPhotoTest {

    private lateinit var server: BackendStub
    private var scenario: ActivityScenario<MainActivity>? = null

    @get:Rule(order = 0)
    val backend = object : ExternalResource() {
        override fun before() {
            server = BackendStub.start(0)
            // The VIP info names the AI guide (guide_type 2), so home shows it once.
            server.setGuideType(2)
            // The history table outlives a test here.
            Thread { AppDatabaseProvider.database().clearAllTables() }.apply { start(); join() }
            System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
            UserComponents.userRepository.clear()
            MmkvStore.mmkv.putInt("privacy_confirm_version", 1)
            MmkvStore.mmkv.putBoolean("first_guide", false)
            MmkvStore.mmkv.putBoolean("ai_mv_guide", false)
            MmkvStore.mmkv.putInt("register", 0)
        }

        override fun after() {
            scenario?.close()
            System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
            server.stop()
        }
    }

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private fun launch(): MainActivity {
        lateinit var activity: MainActivity
        scenario = ActivityScenario.launch(MainActivity::class.java).also { it.onActivity { a -> activity = a } }
        return activity
    }

    private fun tap(text: String, substring: Boolean = false) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText(text, substring)[0].performClick()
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

    /** Home's AI guide → AI photo with the guide's prompt. */
    private fun openAiPhoto(): MainActivity {
        val activity = launch()
        waitForText("制作同款")
        tap("制作同款")
        waitForText("半身，长发")
        return activity
    }

    /** Waits, idling the main looper, until the history table holds a row that [done] accepts. */
    private fun waitForHistory(done: (BottomSheetState) -> Boolean): BottomSheetState {
        var row: BottomSheetState? = null
        rule.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            row = runBlocking { AppDatabaseProvider.database().wordDao().allTasks().first() }.firstOrNull(done)
            row != null
        }
        return row!!
    }

    @Test
    fun textPromptCreatesAnAihuituTaskAndTheResultShows() {
        val activity = openAiPhoto()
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
        rule.onNodeWithContentDescription("后退").performClick()
        tap(activity.getString(R.string.bk_里))
        // The Me tab's history list loads from the database on its own thread.
        rule.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            rule.onAllNodesWithContentDescription("image").fetchSemanticsNodes().isNotEmpty()
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithContentDescription("image")[0].performClick()
        waitForText("保存")
        rule.onAllNodesWithText("半身，长发，纯欲，室内，比基尼，C罩杯")[0].assertIsDisplayed()
    }

    @Test
    fun imageToImageSendsThePickedPicture() {
        val activity = openAiPhoto()
        tap("图生图")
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
        val row = waitForHistory { it.taskId.startsWith("task-") }
        // The cropped picture reached the stand-in's store under the row's upload name.
        val uploaded = URL(server.baseUrl() + "files/aihuitu_origin_" + row.remoteKey()).readBytes()
        assertArrayEquals(cropped.readBytes(), uploaded)
    }

    @Test
    fun wordsPickedInTheLibraryAreAppendedToThePrompt() {
        val activity = openAiPhoto()
        tap("词库")
        // The library runs as its own activity; its answer goes back to AI photo as the host's.
        val started = shadowOf(activity).nextStartedActivityForResult
        val library = ActivityScenario.launchActivityForResult<WordLibraryActivity>(started.intent)
        waitForText("短发")
        tap("短发")
        tap("微笑")
        tap("确认使用")
        shadowOf(activity).receiveResult(started.intent, library.result.resultCode, library.result.resultData)
        library.close()
        waitForText("半身，长发，纯欲，室内，比基尼，C罩杯，短发，微笑")
    }
}
