package app.image

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.size.Dimension
import coil.size.Scale
import okhttp3.Headers
import java.io.Closeable

object ImageUtils {
    val emptyHeaders: Headers = Headers.Builder().build()
    val hardwareConfig: Bitmap.Config = Bitmap.Config.HARDWARE

    /**
     * A Pixels dimension yields its own px; otherwise scale ordinal 0 gives Int.MIN_VALUE, 1 gives
     * Int.MAX_VALUE, and any other ordinal throws.
     */
    fun Dimension.toDimension(scale: Scale): Int {
        if (this is Dimension.Pixels) {
            return this.px
        }

        return when (scale.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun isAssetUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset"
    }

    fun guessMimeType(mimeTypeMap: MimeTypeMap, url: String?): String? {
        if (url == null || url.isBlank()) return null
        // Drop the fragment and the query, then take what follows the last '/' and the last '.'.
        val path = url.substringBefore('#').substringBefore('?')
        val extension = path.substringAfterLast('/').substringAfterLast('.', "")

        return mimeTypeMap.getMimeTypeFromExtension(extension)
    }

    /**
     * Runtime exceptions still propagate; only checked exceptions from close are swallowed.
     */
    fun Closeable.closeQuietly() {
        try {
            close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {}
    }
}
