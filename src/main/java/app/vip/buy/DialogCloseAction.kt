package app.vip.buy

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

/**
 * The close tap of the buy pop-ups: runs [onClose] unless the last accepted tap was under 500 ms
 * ago (the window of [ThrottledClickAction]), and stores the time of each accepted tap in
 * [lastClickTime]. The pop-ups' close callbacks take an optional text; the close button has none
 * to give, so it passes null.
 */
fun DialogCloseAction(lastClickTime: MutableLongState, onClose: (String?) -> Unit) {
    val now = SystemClock.uptimeMillis()
    if (now - 500 >= lastClickTime.longValue) {
        onClose(null)
        lastClickTime.longValue = now
    }
}
