package app.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import click.BuyPopDialogClick

/**
 * Wraps onClick in BuyPopDialogClick. The two branches pass it different integer arguments, 4 and
 * 6.
 */
class ClickableModifier(
    private val onClick: (Boolean) -> Unit,
    private val kind: Int
) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // kind 0 clicks without a ripple; any other kind keeps the default indication
        when (kind) {
            0 -> {
                // clickable with indication = null takes an explicit interaction source,
                // remembered here so it outlives recomposition.
                val interactionSource = remember { MutableInteractionSource() }
                // The last-click time is remembered so it persists across recompositions.
                val lastClickTime = remember { mutableLongStateOf(0L) }
                val safeClick = BuyPopDialogClick(lastClickTime, onClick, 4)
                return modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = safeClick
                )
            }

            else -> {
                val lastClickTime = remember { mutableLongStateOf(0L) }
                val safeClick = BuyPopDialogClick(lastClickTime, onClick, 6)
                return modifier.clickable(onClick = safeClick)
            }
        }
    }
}
