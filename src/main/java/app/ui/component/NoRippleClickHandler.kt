package app.ui.component

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import app.navigation.ChatSession
import app.resultscreen.ResultScreen
import history.BottomSheetState

/**
 * A grid cell's click, ignored within 500 ms of the last one handled ([lastClickTime] holds that
 * time). Kind 0 (the chat tab's history grid): [target] is the navigator, [value] the history
 * entry, whose result screen opens. Kind 1 (template and feature grids): [target] is the item
 * click, called with the index [value].
 */
class NoRippleClickHandler(
    private val lastClickTime: MutableLongState,
    private val target: Any?,
    private val value: Any?,
    private val kind: Int = 0,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val now = SystemClock.uptimeMillis()
        if (now - lastClickTime.longValue < 500) return
        when (kind) {
            0 -> (target as ChatSession).navigate(ResultScreen((value as BottomSheetState).id))
            else -> (target as (Int) -> Unit).invoke(value as Int)
        }
        lastClickTime.longValue = now
    }
}
