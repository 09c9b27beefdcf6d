package app.ui.click

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import bank.detect.BankRegistry

/**
 * A click without ripple that is reported under [label] ([BankRegistry.reportClick]); a click
 * within 500 ms of the last handled one is ignored, as in the home items' click.
 */
fun Modifier.trackClickable(label: String, onClick: () -> Unit): Modifier = composed {
    val interaction = remember { MutableInteractionSource() }
    val last = remember { mutableLongStateOf(0L) }
    clickable(interactionSource = interaction, indication = null) {
        val now = SystemClock.uptimeMillis()
        if (now - 500 >= last.longValue) {
            onClick()
            last.longValue = now
            BankRegistry.reportClick(label)
        }
    }
}
