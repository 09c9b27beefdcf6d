package click

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

/**
 * The decline tap of a purchase popup ("以后原价购买", app.ui.widget.ClickableModifier): tells the
 * popup's callback that nothing was bought, `onClick(false)`. A tap within 500 ms of the last
 * handled one is ignored. [kind] tells the two modifier forms apart (4 without ripple, 6 with).
 */
class BuyPopDialogClick(
    private val lastClickTime: MutableLongState,
    private val onClick: (Boolean) -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val now = SystemClock.uptimeMillis()
        if (now - 500 >= lastClickTime.longValue) {
            onClick(false)
            lastClickTime.longValue = now
        }
    }
}
