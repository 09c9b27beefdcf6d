package actions

import android.app.Activity

/**
 * Back actions of the activities whose content [app.ui.ComposeContentDispatcher] draws, picked by
 * [kind]: 11 closes the WeChat payment page (its finish() reports the payment as cancelled unless
 * it was paid), 12 closes the order list.
 */
class CommonActions(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11, 12 -> (target as Activity).finish()
        }
    }
}
