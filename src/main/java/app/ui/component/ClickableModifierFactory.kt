/*
 * Builds a click modifier that runs a ThrottledToggleAction bound to the given Boolean state, and
 * kind picks one of three variants. Each variant uses composed, so its remembered click timestamp,
 * which starts at 0, belongs to each element the modifier is applied to rather than to the
 * factory.
 */
package app.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// 类: ClickableModifierFactory — 对象蓝图，承载该逻辑的实例状态
class ClickableModifierFactory(private val state: MutableState<Boolean>, private val kind: Int) {
    // 函数: create — 负责界面渲染或交互逻辑
    fun create(inputModifier: Modifier): Modifier = when (kind) {
        // Kinds 0 and 1 differ only in the kind number passed to the action. Both pass a null
        // indication, so no press feedback is drawn.
        0 -> inputModifier.composed {
            val interactionSource = remember { MutableInteractionSource() }
            val lastClickTime = remember { mutableLongStateOf(0L) }
            val onClick = ThrottledToggleAction(lastClickTime, state, 0)

            clickable(interactionSource, null, onClick = onClick)
        }

        1 -> inputModifier.composed {
            val interactionSource = remember { MutableInteractionSource() }
            val lastClickTime = remember { mutableLongStateOf(0L) }
            val onClick = ThrottledToggleAction(lastClickTime, state, 1)

            clickable(interactionSource, null, onClick = onClick)
        }

        else -> {
            // Any kind other than 0 or 1, including negatives, lands here. The action gets 2, and
            // clickable uses its default interaction source and indication.
            inputModifier.composed {
                val lastClickTime = remember { mutableLongStateOf(0L) }
                val onClick = ThrottledToggleAction(lastClickTime, state, 2)

                clickable(onClick = onClick)
            }
        }
    }
}
