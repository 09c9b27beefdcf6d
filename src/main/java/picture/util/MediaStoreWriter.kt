package picture.util

import android.content.Context
import android.content.Intent
import com.brirarix.picture.web.KmWebActivity

object MediaStoreWriter {
    /** Opens [url] in the in-app web page under [title]. */
    @JvmStatic
    fun openWebPage(context: Context, title: String, url: String) {
        val intent = Intent(context, KmWebActivity::class.java)
            .putExtra("title", title)
            .putExtra("url", url)
        context.startActivity(intent)
    }
}
