/*
 * Runs MotionSelectJob on two generated PNGs and checks what reaches the task table and the
 * history folder. picture() writes a blank bitmap of the given size into the cache directory and
 * returns its file Uri. The job reports states through a lambda that records only the first
 * argument. After the job, the main looper is pumped until two states arrive, the word DAO's row
 * is read, and two HistoryRefresher passes fetch the result file, whose decoded bounds show the
 * merge. The second test passes a text file as the right picture and expects no state at all.
 */
package app.belrerix

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.history.HistoryRefresher
import app.task.TaskType
import com.brirarix.picture.KMApplication
import com.brirarix.picture.StandIn
import com.brirarix.picture.core.page.motion.MotionSelectViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import picture.util.AppDatabaseProvider
import java.io.File

/** Photo motion with two pictures: merged side by side into one JPEG, which the task uploads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MotionMergeTest {
    @get:Rule
    val standIn = StandIn(registered = true)

    @Before
    fun setUp() {
        // The merge reads the picture cache through KMApplication.instance; an instance attached to
        // the test's context stands for it without starting the whole application.
        KMApplication::class.java.getDeclaredMethod("attachBaseContext", android.content.Context::class.java)
            .apply { isAccessible = true }
            .invoke(KMApplication(), ApplicationProvider.getApplicationContext<android.app.Application>())
    }

    private fun picture(app: android.app.Application, name: String, w: Int, h: Int): Uri {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun twoPicturesAreMergedIntoOneJpegOfBothWidthsAndSentAsAMotionTask() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val events = mutableListOf<String>()
        runBlocking {
            MotionSelectJob(
                MotionSelectViewModel(), picture(app, "left.png", 40, 30), picture(app, "right.png", 20, 50),
                app, TaskType.ZHAOPIANDONG, 2, "motion",
                { state: String, _: String, _: String -> events += state }
            ).run()
        }
        // Callbacks posted to the main looper run here only when idle() is called. The loop
        // therefore idles it every 20 ms until "start" and "created" are both recorded, or until
        // 20 seconds have passed.
        val end = System.currentTimeMillis() + 20_000
        while (events.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("start", "created"), events)
        val dao = AppDatabaseProvider.database().wordDao()
        val row = runBlocking { dao.queryRefreshList()!!.single() }
        assertEquals("zhaopiandong", row.type)
        runBlocking {
            HistoryRefresher().refresh(this)
            HistoryRefresher().refresh(this)
        }
        // The stand-in's result is the uploaded input: the merged picture, both scaled to 40x50
        // (beside it, the task's copy of that input).
        val listing = app.filesDir.walk().map { it.path }.toList()
        // The task's copy of the input and the result are both named from row.id, so leaving out
        // originPath() leaves only the result. singleOrNull also gives null when several files
        // match, and in that case, or when none match, the listing and the rows go into the error
        // message.
        val result = app.filesDir.resolve("history").listFiles().orEmpty()
            .singleOrNull { it.name.startsWith(row.id) && it.path != row.originPath() }
            ?: error("no result for ${row.id} in $listing; rows ${runBlocking { dao.queryRefreshList() }}")
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val bytes = result.readBytes()
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        // The 40x30 left picture and the 20x50 right one are each scaled to 40x50. Placed side by
        // side they give 40 + 40 = 80 wide and 50 high.
        assertEquals(80 to 50, bounds.outWidth to bounds.outHeight)
        assertEquals("image/jpeg", bounds.outMimeType)
    }

    @Test
    fun aFileThatIsNoPictureStartsNoTask() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val notes = File(app.cacheDir, "notes.txt").apply { writeText("no picture") }
        val events = mutableListOf<String>()
        runBlocking {
            MotionSelectJob(
                MotionSelectViewModel(), picture(app, "left.png", 40, 30), Uri.fromFile(notes),
                app, TaskType.ZHAOPIANDONG, 2, "motion",
                { state: String, _: String, _: String -> events += state }
            ).run()
        }
        // An unreadable second picture stops the job before its first callback, so not even
        // "start" is reported.
        assertEquals(emptyList<String>(), events)
    }
}
