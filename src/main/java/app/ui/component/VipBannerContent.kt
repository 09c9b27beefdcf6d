/*
 * Builds either a click modifier with no indication that passes tag and label to an action object,
 * or VipCountBuyContent. Which one depends on the constructor that created the object. For variant
 * 0, invoke needs a Modifier as p1 and returns it with the click attached; the other branch
 * ignores p1.
 */
package app.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.ui.widget.VipCountBuyContent

class VipBannerContent : @Composable (Any?) -> Any? {
    // 0: click modifier factory, otherwise: bottom sheet content.
    val variant: Int
    val handler: Function<*>
    val tag: String
    val label: String

    /**
     * A no-argument handler sets variant 1, the content branch.
     */
    constructor(handler: () -> Unit, tag: String, label: String) {
        variant = 1
        this.handler = handler
        this.tag = tag
        this.label = label
    }

    /**
     * A handler taking a String sets variant 0, so the argument order alone chooses between the
     * two constructors.
     */
    constructor(tag: String, handler: (String) -> Unit, label: String) {
        variant = 0
        this.tag = tag
        this.handler = handler
        this.label = label
    }

    @Composable
    override fun invoke(p1: Any?): Any? {
        return when(variant){
            0-> {
                val modifier = p1 as Modifier
                // The remembered source and click time survive recomposition, and indication =
                // null turns off the visual press feedback.
                val interactionSource = remember { MutableInteractionSource() }
                val lastClickTime = remember { mutableLongStateOf(0L) }
                modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ThrottledStringAction(tag, lastClickTime, handler as (String) -> Unit, label, 1)
                )
            }
            else ->{
                VipCountBuyContent(handler as () -> Unit, tag, label)

            }
        }
    }

}
