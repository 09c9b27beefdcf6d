/*
 * Checks how a crop result is handed on and how crop options are built. A CropResultHandler built
 * with a ratio is invoked with a cropper result and passes a Uri to its callback. It passes the
 * cropped Uri when there is one. When the crop failed, a fixed ratio passes nothing and shows a
 * toast naming the ratio, while a free ratio passes the picked Uri.
 * PickerConfigFactory.buildConfig turns the two sides into cropper options.
 */
package app.ui.widget

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import com.canhub.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CropResultHandlerTest {
    private val original = Uri.parse("content://media/picked/1")
    private val cropped = Uri.parse("file:///cache/cropped.jpg")

    // The cropper builds its results itself (the constructor is internal to it).
    private fun result(uri: Uri?, error: Exception?): CropImageView.CropResult =
        CropImageView.CropResult::class.java.getConstructor(
            Bitmap::class.java, Uri::class.java, Bitmap::class.java, Uri::class.java, Exception::class.java,
            FloatArray::class.java, Rect::class.java, Rect::class.java, Int::class.java, Int::class.java
        ).newInstance(null, original, null, uri, error, floatArrayOf(), null, null, 0, 1)

    @Test
    fun theCroppedImageGoesOnAndAFailedCropWithAFixedRatioIsRefused() {
        val got = mutableListOf<Uri>()
        val fixedRatio = CropResultHandler(3, 4) { got += it }

        fixedRatio(result(cropped, null))
        assertEquals(listOf(cropped), got)

        // The crop screen was left without cropping: the 3:4 ratio is asked for, nothing is passed.
        fixedRatio(result(null, RuntimeException("cancelled")))
        // Runs queued main-looper work so the toast is recorded before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(cropped), got)
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("3：4"))

        // With a free ratio the picked image itself goes on.
        CropResultHandler(-1, -1) { got += it }(result(null, RuntimeException("cancelled")))
        assertEquals(listOf(cropped, original), got)
    }

    @Test
    fun cropOptionsFixTheRatioOnlyWhenBothSidesAreGiven() {
        val free = PickerConfigFactory.buildConfig(-1, 300)
        // One negative side leaves the ratio unfixed: the -1 side is reported as 1 and 300 stays,
        // so X is 1 and Y is 300.
        assertFalse(free.fixAspectRatio)
        assertEquals(1, free.aspectRatioX)
        assertEquals(300, free.aspectRatioY)

        val square = PickerConfigFactory.buildConfig(1, 1)
        assertTrue(square.fixAspectRatio)
        assertEquals("继续", square.cropMenuCropButtonTitle)
        assertNull(square.customOutputUri)
    }
}
