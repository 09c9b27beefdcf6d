package app.image

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import com.brirarix.picture.R
import G3.w_2
import O.o_2
import P.a_2
import P.g_2
import app.util2.k_2
import okhttp3.Headers
import q0.b
import java.io.Closeable

object ImageUtils {
    val emptyHeaders: Headers = Headers.Builder().build()
    val hardwareConfig: Bitmap.Config = Bitmap.Config.HARDWARE

    /**
     * An a_2 yields its own e; otherwise scale ordinal 0 gives Int.MIN_VALUE, 1 gives
     * Int.MAX_VALUE, and any other ordinal throws.
     */
    fun b.toDimension(scale: g_2): Int {
        if (this is a_2) {
            return this.e
        }

        return when (scale.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun isAssetUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_FILE && w_2.j0(uri.pathSegments) == "android_asset"
    }

    fun guessMimeType(mimeTypeMap: MimeTypeMap, url: String?): String? {
        if (url == null || k_2.Y(url)) return null
        // Drop the fragment and the query, then take what follows the last '/' and the last '.'.
        val path = k_2.u0(k_2.u0(url, '#'), '?')
        val extension = k_2.r0('.', k_2.r0('/', path, path), "")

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

    /** Get (or create) the attach listener kept in this view's tag. */

    fun View.getOrCreateViewAttachListener(): o_2 {
        // Lock-free read first; the re-check inside synchronized stops concurrent callers from
        // registering two listeners on one view.
        return (getTag(R.id.ate_attach_listener) as? o_2)
            ?: synchronized(this) {
                (getTag(R.id.ate_attach_listener) as? o_2)
                    ?: o_2(this)
                        .also {
                            addOnAttachStateChangeListener(it)
                            setTag(R.id.ate_attach_listener, it)
                        }
            }
    }
}
