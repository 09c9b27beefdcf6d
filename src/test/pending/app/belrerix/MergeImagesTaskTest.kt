package app.belrerix

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.history.HistoryRefresher
import app.task.TaskLauncher
import app.task.TaskType
import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.page.motion.MotionSelectViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import picture.util.AppDatabaseProvider
import stubs.server.BackendStub
import user.UserComponents
import java.io.File
import java.io.FileOutputStream

/**
 * Pending (MergeImagesTask waits on picture.util.PictureUtils and app.util3.CommonUtils, w7): move to
 * src/test/java once they build. Photo motion, two-image tab: the two picked photos are merged side by side into one JPEG, which
 * is uploaded and sent as a ZHAOPIANDONG task (the stand-in's result is the uploaded input).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MergeImagesTaskTest {
    private lateinit var server: BackendStub
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = BackendStub.start(0)
        System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
        runBlocking {
            UserComponents.userRepository.saveAccount(
                (ApiClient.userApi().registerAccount() as HttpResult.Success).data
            )
        }
    }

    @After
    fun stopServer() {
        System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
        server.stop()
    }

    private fun picked(name: String, width: Int, height: Int, color: Int): Uri {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun twoPickedPhotosAreMergedSideBySideAndSentAsOneTask() {
        val events = mutableListOf<String>()
        runBlocking {
            MergeImagesTask(
                MotionSelectViewModel(), picked("left.png", 100, 80, Color.RED),
                picked("right.png", 60, 120, Color.BLUE), context, TaskType.ZHAOPIANDONG, 1, "motion",
                { state: String, _: String, _: String -> events += state }
            ).merge()
        }
        val end = System.currentTimeMillis() + 20_000
        while (events.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(TaskLauncher.STATE_START, TaskLauncher.STATE_CREATED), events)

        val dao = AppDatabaseProvider.database().wordDao()
        val row = runBlocking { dao.queryRefreshList()!!.single() }
        assertEquals("zhaopiandong", row.type)
        runBlocking {
            // The stand-in finishes a task on the second query; its result, the uploaded input, is
            // then downloaded.
            HistoryRefresher().refresh(this)
            HistoryRefresher().refresh(this)
        }
        val result = File(context.filesDir, "history").listFiles()!!.single { it.name.startsWith(row.id) }
        val merged = BitmapFactory.decodeFile(result.path)
        // Both photos are scaled to the larger width and height, then put side by side.
        assertEquals(200, merged.width)
        assertEquals(120, merged.height)
        assertTrue(Color.red(merged.getPixel(50, 60)) > 200 && Color.blue(merged.getPixel(50, 60)) < 60)
        assertTrue(Color.blue(merged.getPixel(150, 60)) > 200 && Color.red(merged.getPixel(150, 60)) < 60)
    }
}
