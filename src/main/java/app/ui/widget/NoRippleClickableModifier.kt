/*
 * Builds a Compose modifier that makes a product entry clickable with no visual indication and
 * hands each click to a ThrottledClickAction. Each composition of invoke remembers its own
 * interaction source and last-click timestamp, so both persist across recompositions. The action
 * receives that timestamp together with the label, the product, its index and the caller's shared
 * payment-method and selected-index states.
 */
package app.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brirarix.picture.vip.data.VipProduct
import app.pay.PayType

/** Composed factory for a ripple-free, throttled click on a product entry. */
class NoRippleClickableModifier(
    val label: String,
    val product: VipProduct,
    val index: Int,
    val paymentMethodState: MutableState<PayType>,
    val selectedIndexState: MutableIntState,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembering the interaction source keeps one instance for this modifier instead of
        // creating a new one on every recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // The timestamp starts at 0L and is remembered, so any value stored in it by the action is
        // kept across recompositions.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        // Setting indication to null gives the ripple-free look, and because enabled is always
        // true, all click filtering is left to the action.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClickLabel = null,
            role = null,
            onClick =
                ThrottledClickAction(
                    label,
                    lastClickTime,
                    product,
                    index,
                    paymentMethodState,
                    selectedIndexState,
                ),
        )
    }
}
