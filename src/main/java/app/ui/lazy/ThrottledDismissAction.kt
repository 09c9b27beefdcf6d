package app.ui.lazy

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

/**
 * Click handler of a dialog's cancel button: runs [onDismiss] unless the previous accepted click
 * was less than 500 ms ago (uptime clock). The time is stored after [onDismiss] returns.
 */
class ThrottledDismissAction(
    private val lastClickTime: MutableLongState,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val now = SystemClock.uptimeMillis()
        if (now - 500 >= lastClickTime.longValue) {
            onDismiss()
            lastClickTime.longValue = now
        }
    }
}
