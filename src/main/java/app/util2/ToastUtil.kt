package app.util2

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.reflect.ActivityThreadHelper

/**
 * Short messages shown over any screen, from any thread: a call off the main thread is posted to
 * it.
 */
object ToastUtil {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: String?) = show(Toast.LENGTH_SHORT, text)

    @JvmStatic
    fun show(@StringRes resId: Int) = show(ActivityThreadHelper.currentApplication()!!.getString(resId))

    /**
     * [duration] is [Toast.LENGTH_SHORT], [Toast.LENGTH_LONG] or a time in milliseconds (callers
     * pass 3000). A toast shows only for the system's short (2 s) or long (3.5 s) time, so a time
     * above 2000 ms gives the long one.
     */
    @JvmStatic
    fun show(duration: Int, text: String?) {
        if (text.isNullOrEmpty()) return
        val length = when (duration) {
            Toast.LENGTH_SHORT, Toast.LENGTH_LONG -> duration
            else -> if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        }
        val toast = { Toast.makeText(ActivityThreadHelper.currentApplication(), text, length).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) toast() else mainHandler.post(toast)
    }

    @JvmStatic
    fun showFor(duration: Int, text: String?) = show(duration, text)
}
