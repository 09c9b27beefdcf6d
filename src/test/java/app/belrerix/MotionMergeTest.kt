package app.belrerix

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.history.HistoryRefresher
import app.task.TaskType
import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.KMApplication
import com.brirarix.picture.core.page.motion.MotionSelectViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import picture.util.AppDatabaseProvider
import stubs.server.BackendStub
import user.UserComponents
import java.io.File

/** Photo motion with two pictures: merged side by side into one JPEG, which the task uploads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = KMApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MotionMergeTest {
    private lateinit var server: BackendStub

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
        // The stand-in's result is the uploaded input: the merged picture, both scaled to 40x50.
        val listing = app.filesDir.walk().map { it.path }.toList()
        val result = app.filesDir.resolve("history").listFiles().orEmpty().singleOrNull { it.name.startsWith(row.id) }
            ?: error("no result for ${row.id} in $listing; rows ${runBlocking { dao.queryRefreshList() }}")
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val bytes = result.readBytes()
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        assertEquals(80 to 50, bounds.outWidth to bounds.outHeight)
        assertEquals("image/jpeg", bounds.outMimeType)
    }
}
