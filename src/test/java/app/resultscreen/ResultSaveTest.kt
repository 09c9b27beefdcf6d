/*
 * Checks that the result screen's save click copies the entity's local result file into a new
 * Downloads entry named km_<id>.jpg under Download/km_picture. The test writes known bytes to the
 * entity's file path and registers an output stream for the first entry id the shadow resolver
 * hands out. It then runs the click and pumps the main looper until bytes reach that stream.
 * Finally it compares the bytes and the one insert's content values.
 */
package app.resultscreen

import android.os.Looper
import android.provider.MediaStore
import androidx.compose.runtime.mutableLongStateOf
import androidx.test.core.app.ApplicationProvider
import com.brirarix.picture.core.photo.PhotoViewModel
import history.BottomSheetState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** 保存 on the result screen copies the downloaded result into Downloads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultSaveTest {
    @Test
    fun saveWritesTheResultIntoDownloads() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The entity's id "h9" is what the expected display name "km_h9.jpg" below is built from.
        val entity = BottomSheetState("h9", "t9", "aihuitu", 1L, 100, null, -1, "", 0, "猫")
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        // The save reads this file, so these five bytes are exactly what must arrive in the
        // registered stream.
        File(entity.filePath()).writeBytes(bytes)

        // No media provider runs under the test: the resolver hands out ids from 1 and lets the
        // test see what is written to the new entry.
        val resolver = shadowOf(app.contentResolver)
        val written = ByteArrayOutputStream()
        resolver.registerOutputStream(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), written
        )

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ResultShareSaveClick(mutableLongStateOf(0L), PhotoViewModel(), app, entity, 0).invoke()
        // The copy may finish after the click returns, so the main looper is idled every 20 ms
        // until bytes arrive or 10 seconds pass; on timeout the array check below fails against an
        // empty array.
        val end = System.currentTimeMillis() + 10_000
        while (written.size() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertArrayEquals(bytes, written.toByteArray())
        // single() also fails the test if the save inserted no row or more than one.
        val values = resolver.insertStatements.single().contentValues
        assertEquals("km_h9.jpg", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Download/km_picture", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }
}
