package app.ui.common

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

/**
 * The click gate of the app's throttled clicks: a click counts only at least [WINDOW_MS] after the
 * last one that counted (uptime clock). For example, with the last at 2000 ms a click at 2499 is
 * dropped and one at 2500 counts.
 */
object ClickThrottle {
    const val WINDOW_MS = 500L

    /** True, and [lastClick] set to [now], when the click counts; false, unchanged, otherwise. */
    fun tryClick(lastClick: MutableLongState, now: Long = SystemClock.uptimeMillis()): Boolean {
        if (now - WINDOW_MS < lastClick.longValue) return false
        lastClick.longValue = now
        return true
    }
}
