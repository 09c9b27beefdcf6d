package picture.util

import android.content.Context
import android.content.Intent
import com.brirarix.picture.web.KmWebActivity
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
}
