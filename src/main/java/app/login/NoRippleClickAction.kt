package app.login

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

/**
 * Click of a ripple-less area ([NoRippleClickableFactory]); variant 0 is the login sheet's own
 * background, whose taps are taken so they don't reach the dimmed backdrop behind it. Taps within
 * 500 ms of the last one are dropped.
 */
class NoRippleClickAction(
    private val lastClickTime: MutableLongState,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        val now = SystemClock.uptimeMillis()
        if (now - 500 >= lastClickTime.longValue) {
            lastClickTime.longValue = now
        }
    }
}
