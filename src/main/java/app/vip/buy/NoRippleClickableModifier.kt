/*
 * Wraps a label, an untyped callback, a PayType and a variant number. It turns them into a
 * clickable Modifier that shows no press indication. Each invoke call keeps an interaction source
 * and a long state across recompositions. It builds a ThrottledClickAction from those values and
 * runs that action on every click.
 */
package app.vip.buy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.pay.PayType

/**
 * 无涟漪点击修饰符 / Composable modifier that adds clickable behavior
 * without showing ripple, tracks click state via [remember].
 */
class NoRippleClickableModifier(
    val label: String,
    val onClick: kotlin.jvm.functions.Function1<*, *>,
    val analytics: PayType,
    val variant: Int,
) {

    /**
     * 应用无涟漪点击效果到 [modifier]。
     * 使用 [MutableInteractionSource] 和记录上次点击时间的状态构造点击处理器。
     */
    @Composable
    operator fun invoke(
        modifier: Modifier,
    ): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        // The state holder starts at 0L and survives recomposition. A new handler built on each
        // recomposition therefore sees the same stored value.
        val stateHolder = remember { mutableLongStateOf(0L) }
        val handler = @Suppress("UNCHECKED_CAST")
        // The variant is collapsed to 0 or 1: 0 stays 0, and any other value, such as 2 or -1,
        // becomes 1. The unchecked cast passes the callback on without checking its types.
        ThrottledClickAction(label, stateHolder, onClick as Function1<Any?, Any?>, analytics, if (variant == 0) 0 else 1)
        // indication = null turns off the ripple.
        return modifier.clickable(interactionSource = interactionSource, indication = null, onClick = { handler.invoke() })
    }
}
