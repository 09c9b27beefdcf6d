package picture.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import com.brirarix.picture.web.KmWebActivity
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter

object MediaStoreWriter {
    /** The throwable's full stack trace as text, e.g. for an error report. */
    @JvmStatic
    fun throwableToString(throwable: Throwable): String =
        StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()

    /** Opens [url] in the in-app web page under [title]. */
    @JvmStatic
    fun openWebPage(context: Context, title: String, url: String) {
        val intent = Intent(context, KmWebActivity::class.java)
            .putExtra("title", title)
            .putExtra("url", url)
        context.startActivity(intent)
    }

    /**
     * Writes [input] as a new Downloads entry named [displayName] under [relativePath]
     * (MediaStore, API 29+); the type comes from the name's extension. Answers the new entry's
     * uri, or null when the store refused the entry.
     */
    @JvmStatic
    fun saveToMediaStore(context: Context, relativePath: String, displayName: String, input: InputStream): android.net.Uri? {
        val mime = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(displayName.substringAfterLast('.', "").lowercase())
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            if (mime != null) put(MediaStore.MediaColumns.MIME_TYPE, mime)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)!!.use { input.copyTo(it) }
        return uri
    }
}
