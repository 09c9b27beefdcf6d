/*
 * Wraps a Modifier in a clickable whose handler is a ThrottledCallbackAction built from onClick,
 * label and a Long state. The state is remembered at this call site, and kind picks whether the
 * press draws an indication.
 */
package app.me.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import app.ui.component.ThrottledCallbackAction

// kind 0 is the plain clickable, any other kind the one without ripple.
class ClickableModifier(
    private val label: String,
    private val onClick: () -> Unit,
    private val kind: Int
) {
    /**
     * Builds a new ThrottledCallbackAction on every recomposition, but each one gets the same
     * remembered Long state.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return when (kind) {
            0 -> {
                // Starts at 0 and survives recomposition, so the action sees one shared value
                // across the freshly built callbacks.
                val throttle = remember { mutableLongStateOf(0L) }
                modifier.clickable(
                    onClick = ThrottledCallbackAction(onClick, label, throttle)
                )
            }
            else -> {
                // This clickable overload takes an interaction source along with indication =
                // null; remembering it keeps one source for the element's lifetime.
                val interactionSource = remember { MutableInteractionSource() }
                val throttle = remember { mutableLongStateOf(0L) }
                modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ThrottledCallbackAction(onClick, label, throttle)
                )
            }
        }
    }
}
