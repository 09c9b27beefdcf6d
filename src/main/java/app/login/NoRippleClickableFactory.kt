/*
 * Supplies the body of a composed modifier that adds a click handler with no ripple. The
 * interaction source and the last-click timestamp are remembered for each place it is used.
 */
package app.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Content of a `composed` modifier: a clickable without ripple; [variant] selects the click action. */
class NoRippleClickableFactory(val variant: Int) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        val lastClickTime = remember { mutableLongStateOf(0L) }

        // A null indication turns off the ripple.
        val modifier2 = modifier.clickable(
            interactionSource,
            null,
            onClick = NoRippleClickAction(lastClickTime, variant),
        )
        return modifier2
    }
}
