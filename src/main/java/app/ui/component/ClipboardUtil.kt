package app.ui.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.reflect.ActivityThreadHelper
import app.util2.ToastUtil

/** Copies text to the system clipboard and says so, as the chat result's copy button does. */
object ClipboardUtil {
    @JvmStatic
    fun copyText(text: String) {
        val clipboard = ActivityThreadHelper.currentApplication()!!.getSystemService(Context.CLIPBOARD_SERVICE)
        (clipboard as? ClipboardManager)?.setPrimaryClip(ClipData.newPlainText("label", text))
        ToastUtil.show("复制成功")
    }
}
