package app.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.click.trackClickable
import app.ui.common.throttleClick
import click.BuyPopDialogClick

/**
 * Wraps onClick in BuyPopDialogClick. The two branches pass it different integer arguments, 4 and
 * 6. The screens' form (a label, a plain click and the kind) reports the label with each click.
 */
class ClickableModifier private constructor(
    private val label: String?,
    private val onClick: Any,
    private val kind: Int,
) : @Composable (Modifier) -> Modifier {

    constructor(onClick: (Boolean) -> Unit, kind: Int = 0) : this(null, onClick, kind)

    /**
     * A click reported under [label] (BankRegistry) and dropped within 500 ms of the last handled
     * one; kind 0 draws no ripple, any other kind keeps the default indication.
     */
    constructor(label: String, onClick: () -> Unit, kind: Int) : this(label, onClick as Any, kind)

    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Modifier): Modifier {
        if (label != null) {
            val click = onClick as () -> Unit
            return if (kind == 0) modifier.trackClickable(label, click) else modifier.throttleClick(label, click)
        }
        val onBuy = onClick as (Boolean) -> Unit
        // kind 0 clicks without a ripple; any other kind keeps the default indication
        when (kind) {
            0 -> {
                // clickable with indication = null takes an explicit interaction source,
                // remembered here so it outlives recomposition.
                val interactionSource = remember { MutableInteractionSource() }
                // The last-click time is remembered so it persists across recompositions.
                val lastClickTime = remember { mutableLongStateOf(0L) }
                val safeClick = BuyPopDialogClick(lastClickTime, onBuy, 4)
                return modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = safeClick
                )
            }

            else -> {
                val lastClickTime = remember { mutableLongStateOf(0L) }
                val safeClick = BuyPopDialogClick(lastClickTime, onBuy, 6)
                return modifier.clickable(onClick = safeClick)
            }
        }
    }
}
