package app.ui.component

import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads and decodes two image bitmaps from file paths.
 *
 * Each image is downsampled so that neither of its edges exceeds 2560 px.
 *
 * **Thread**: Runs on [kotlinx.coroutines.Dispatchers.IO]. Decodes the left image, then the right
 * one, and sets each value once it is decoded.
 *
 * **Aspect Ratio**: Calculated from left image dimensions: width / height.
 *
 * @param leftPath File path to the left image
 * @param rightPath File path to the right image
 * @param imageLeft MutableState to receive the decoded left image bitmap
 * @param imageRight MutableState to receive the decoded right image bitmap
 * @param aspectRatio MutableFloatState to receive the left image's width/height aspect ratio
 */
suspend fun imagePairLoader(
    leftPath: String?,
    rightPath: String?,
    imageLeft: MutableState<ImageBitmap?>,
    imageRight: MutableState<ImageBitmap?>,
    aspectRatio: MutableFloatState,
) =
    withContext(Dispatchers.IO) {
        // decode left image
        val leftDecoded = BitmapFactory.Options().run {
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the
            // image size is known before choosing a sample size.
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(leftPath, this)
            Log.d("Image", "Left image origin samp=$inSampleSize | w=${outWidth} | h=${outHeight}")

            // Example: 6000x4000 gives max(ceil(4000/2560), ceil(6000/2560)) = max(2, 3) = 3.
            val maxDim = 2560
            val (w, h) = outWidth to outHeight

            // Compute an inSampleSize that reduces the image to <= maxDim (largest edge)
            val sampleSize = if (h > maxDim || w > maxDim) max(ceil(h / maxDim.toFloat()).toInt(),
                ceil(w / maxDim.toFloat()).toInt()) else 1

            inSampleSize = powerOfTwoAtLeast(sampleSize)
            // Must be cleared, or the next decode would again return no pixels.
            inJustDecodeBounds = false

            // A failed decode leaves imageLeft unchanged and makes leftDecoded null, so the aspect
            // ratio below keeps its previous value.
            BitmapFactory.decodeFile(leftPath, this)?.apply {
                imageLeft.value = asImageBitmap()
                Log.d("Image", "Left image samp=$inSampleSize | size=$byteCount | w=$width | h=$height")
            }
        }

        // decode right image
        BitmapFactory.Options().run {
            // Same steps as the left image; a failed right decode leaves imageRight unchanged and
            // does not affect the aspect ratio.
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(rightPath, this)
            Log.d("Image", "Right image origin samp=$inSampleSize | w=${outWidth} | h=${outHeight}")

            val maxDim = 2560
            val (w, h) = outWidth to outHeight

            val sampleSize = if (h > maxDim || w > maxDim) max(ceil(h / maxDim.toFloat()).toInt(),
                ceil(w / maxDim.toFloat()).toInt()) else 1

            inSampleSize = powerOfTwoAtLeast(sampleSize)
            inJustDecodeBounds = false

            BitmapFactory.decodeFile(rightPath, this)?.run {
                val bitmap = this.asImageBitmap()
                imageRight.value = bitmap
                Log.d("Image", "Right image samp=$inSampleSize | size=$byteCount | w=$width | h=$height")
            }
        }

        // calculate aspect ratio from left image
        if ((imageLeft.value?.width ?: 0) > 0 && (leftDecoded?.height
                ?: 0) > 0) aspectRatio.floatValue =
            imageLeft.value!!.width.toFloat() / imageLeft.value!!.height.toFloat()
    }

/** The decoder takes only powers of two as a sample size (rounding others down), so [n] is rounded up. */
private fun powerOfTwoAtLeast(n: Int): Int = Integer.highestOneBit(n).let { if (it < n) it shl 1 else it }
