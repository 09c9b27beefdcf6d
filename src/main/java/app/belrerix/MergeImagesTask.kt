/*
 * Combines two images, given by URI, into one side-by-side JPEG and starts a task on it. merge
 * decodes both URIs through the application's content resolver and stretches each image to the
 * larger width and the larger height of the pair. It then draws the images left and right with a
 * black hairline between them, writes the result to the picture cache and recycles the bitmaps.
 * Last, it hands the file URI, item, mode, from and callback to TaskLauncher.createTask. If either
 * image fails to decode, or writing throws an IOException, merge returns early and no task is
 * created.
 */
package app.belrerix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.net.toUri
import picture.util.PictureUtils
import com.brirarix.picture.core.page.motion.MotionSelectViewModel
import app.util3.CommonUtils
import app.task.TaskLauncher
import app.task.TaskType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * leftUri becomes the left half and rightUri the right half of the merged image; item, mode, from
 * and callback are passed unchanged to the task launcher.
 */
class MergeImagesTask(
    private val viewModel: MotionSelectViewModel,
    private val leftUri: Uri,
    private val rightUri: Uri,
    private val context: Context,
    private val item: TaskType,
    private val mode: Int,
    private val from: String, private val callback: Function3<*, *, *, *>
) {

    suspend fun merge() {
        // Scale and merge images
        val application: Context = CommonUtils.getApplication()
        val inputStream1 =
            application.getContentResolver().openInputStream(leftUri)
        val bitmap1 = inputStream1.use { BitmapFactory.decodeStream(it) } ?: return


        val inputStream2 =
            application.getContentResolver().openInputStream(rightUri)
        // If the second image fails to decode, the first bitmap is recycled before returning so it
        // is not left alive.
        val bitmap2 = inputStream2.use { BitmapFactory.decodeStream(it) } ?: run {
            PictureUtils.recycleBitmap(bitmap1)
            return
        }

        // Determine target size
        val targetWidth = maxOf(bitmap1.width, bitmap2.width)
        val targetHeight = maxOf(bitmap1.height, bitmap2.height)

        // Scale images
        val scaledBitmap1 = bitmap1.scale(targetWidth, targetHeight)
        // Scaling ignores aspect ratio: 800x600 and 600x900 inputs both become 800x900 images.
        val scaledBitmap2 = bitmap2.scale(targetWidth, targetHeight)

        // Create merged bitmap
        val mergedHeight = scaledBitmap1.height.coerceAtLeast(scaledBitmap2.height)
        // Both scaled images have the target height, so mergedHeight equals it; in the 800x900
        // example the canvas is 1600x900.
        val mergedBitmap =
            createBitmap(scaledBitmap1.width + scaledBitmap2.width, mergedHeight)

        val canvas = Canvas(mergedBitmap)
        val paint = Paint()

        // Draw first image
        canvas.drawBitmap(scaledBitmap1, 0f, 0f, null)

        // Draw vertical divider
        paint.color = Color.BLACK
        // A stroke width of 0 draws a one-pixel hairline.
        paint.strokeWidth = 0f
        canvas.drawLine(
            scaledBitmap1.getWidth().toFloat(), 0f,
            scaledBitmap1.getWidth().toFloat(), mergedHeight.toFloat(), paint
        )

        // Draw second image
        canvas.drawBitmap(scaledBitmap2, scaledBitmap1.getWidth().toFloat(), 0f, null)

        // Save to temp file
        val mergedUri = try {
            val file =
                File(PictureUtils.getPictureCachePath("motion_merge_" + System.currentTimeMillis() + ".jpg"))
            // Only the parent directory is created here; FileOutputStream creates the file itself.
            if (!file.exists()) {
                file.parentFile?.mkdirs()
            }

            val fos = FileOutputStream(file)
            mergedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.flush()
            fos.close()

            file.toUri()
        } catch (e: IOException) {
            e.printStackTrace()

            // The finally block still runs on this return, so the bitmaps are recycled before
            // merge exits.
            return
        } finally {
            // By this point the JPEG already holds the pixels, and the task only receives the URI,
            // so all five bitmaps can be freed.
            PictureUtils.recycleBitmap(bitmap1)
            PictureUtils.recycleBitmap(bitmap2)
            PictureUtils.recycleBitmap(scaledBitmap1)
            PictureUtils.recycleBitmap(scaledBitmap2)
            PictureUtils.recycleBitmap(mergedBitmap)
        }

        TaskLauncher.createTask(
            context = context,
            taskId = UUID.randomUUID().toString(),
            taskType = item,
            originUrl = "$mergedUri",
            details = mapOf("mode" to mode),
            from = from,
            onTaskCreateCallback = callback
        )
    }
}
