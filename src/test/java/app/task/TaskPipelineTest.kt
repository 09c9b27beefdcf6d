package app.task

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.history.HistoryRefresher
import com.brirarix.picture.StandIn
import com.brirarix.picture.oss.OssUploader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import picture.util.AppDatabaseProvider
import java.io.File

/** A generation task from creation to the downloaded result, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaskPipelineTest {
    @get:Rule
    val standIn = StandIn(registered = true)

    @Before
    fun setUp() {
        // Each test's stand-in has its own address, and the uploader keeps the upload key (with
        // its endpoint) it fetched last: it is dropped so that this test's stand-in hands one out.
        OssUploader::class.java.getDeclaredField("accessKey").apply { isAccessible = true }.set(OssUploader, null)
    }

    private fun awaitCallback(events: List<String>, count: Int) {
        val end = System.currentTimeMillis() + 20_000
        while (events.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aTextToImageTaskIsCreatedPolledAndDownloaded() {
        val events = mutableListOf<String>()
        val prompt = "半身，长发，室内"
        TaskLauncher.createTask(
            ApplicationProvider.getApplicationContext(), "hist-1", TaskType.AIHUITU, "",
            mapOf("prompt" to prompt, "imageType" to 1, "size" to 2, "style" to "anime"),
            "aiguide", { state: String, id: String, _: String -> events += "$state:$id" }
        )
        awaitCallback(events, 2)
        assertEquals(listOf("start:hist-1", "created:hist-1"), events)

        val dao = AppDatabaseProvider.database().wordDao()
        runBlocking {
            val row = dao.queryRefreshList()!!.single()
            assertEquals("aihuitu", row.type)
            assertEquals(prompt, row.prompt)
            assertEquals(0, row.imgCount)
            // The stand-in finishes a task on the second query; the result is then downloaded.
            HistoryRefresher().refresh(this)
            HistoryRefresher().refresh(this)
        }
        val done = runBlocking { dao.queryRefreshList() }
        assertEquals(emptyList<Any>(), done)
        val file = File(ApplicationProvider.getApplicationContext<android.app.Application>().filesDir, "history/hist-1.jpg")
        assertEquals(prompt, file.readText())
    }

    @Test
    fun aPicturesTaskUploadsThePictureAndDownloadsTheResultMadeFromIt() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val picture = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(9, 8, 7, 6)) }
        val events = mutableListOf<String>()
        TaskLauncher.createTask(
            app, "hist-2", TaskType.HEADSHOT, android.net.Uri.fromFile(picture).toString(),
            mapOf("style" to "anime"), "avatar", { state: String, _: String, _: String -> events += state }
        )
        awaitCallback(events, 2)
        assertEquals(listOf("start", "created"), events)
        runBlocking {
            HistoryRefresher().refresh(this)
            HistoryRefresher().refresh(this)
        }
        // The stand-in makes its result from the uploaded input, so the download is the picture.
        assertEquals(listOf<Byte>(9, 8, 7, 6), File(app.filesDir, "history/hist-2.jpg").readBytes().toList())
    }

    @Test
    fun aTaskPastTheFreeUsesFailsWithTheServersMessage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val events = mutableListOf<String>()
        for (i in 1..4) {
            TaskLauncher.createTask(
                app, "hist-$i", TaskType.AIHUITU, "",
                mapOf("prompt" to "p$i", "imageType" to 1, "size" to 1, "style" to "general"),
                "aiphoto", { state: String, id: String, msg: String -> events += "$state:$id:$msg" }
            )
            awaitCallback(events, 2 * i)
        }
        assertEquals("failed:hist-4:免费次数已用完", events.last())
        val row = runBlocking { AppDatabaseProvider.database().wordDao().queryRefreshList() }
        // The refused task's row is failed, so the poll no longer asks about it.
        assertEquals(listOf("hist-3", "hist-2", "hist-1"), row.map { it.id }.sortedDescending())
    }

    @Test
    fun aPictureThatDoesNotUploadFailsTheTaskBeforeTheServer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val gone = File(app.cacheDir, "gone.jpg")
        val events = mutableListOf<String>()
        TaskLauncher.createTask(
            app, "hist-5", TaskType.HEADSHOT, android.net.Uri.fromFile(gone).toString(),
            mapOf("style" to "anime"), "avatar", { state: String, id: String, msg: String -> events += "$state:$id:$msg" }
        )
        awaitCallback(events, 2)
        // The screen hears of it (its loading dialog closes), and the row keeps the reason.
        assertEquals(listOf("start:hist-5:", "failed:hist-5:照片上传失败，请稍后再试"), events)
        val row = runBlocking { AppDatabaseProvider.database().query("SELECT status FROM history WHERE id = ?", arrayOf("hist-5")).use { it.moveToFirst(); it.getInt(0) } }
        assertEquals(4, row)
    }
}
