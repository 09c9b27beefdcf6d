/*
 * Adapts one MutableState into a single-argument callback whose behaviour is picked by kind: most
 * kinds cast the argument and write it, or a fixed value, into the state and return Unit, while
 * kind 1 reads the state instead of writing it.
 */
package app.vip.buy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.media3.exoplayer.ExoPlayer
import app.pay.PayType
import app.storage.MmkvStore

// kind selects which state update this callback performs
class StateSetterCallback(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                state.value = p1 as PayType
                return Unit
            }

            // The Density argument is only type-checked; the result is whatever IntOffset the
            // state already holds.
            1 -> {
                p1 as Density
                return state.value as IntOffset
            }
            2 -> {
                state.value = p1 as String
                return Unit
            }
            3 -> {
                state.value = p1 as PayType
                return Unit
            }
            // Kinds 4 and 5 clear the state to an empty string whatever boolean arrives.
            4 -> {
                p1 as Boolean
                state.value = ""
                return Unit
            }
            5 -> {
                p1 as Boolean
                state.value = ""
                return Unit
            }
            6 -> {
                state.value = p1 as String
                return Unit
            }
            7 -> {
                state.value = p1 as String
                return Unit
            }
            // Hides the flag every time, but writes motion_guide=false to storage only when the
            // argument is true.
            8 -> {
                p1 as Boolean
                state.value = false
                if (p1) {
                    MmkvStore.mmkv.putBoolean("motion_guide", false)
                }
                return Unit
            }
            9 -> {
                state.value = p1 as ExoPlayer?
                return Unit
            }
            10 -> {
                p1 as Boolean
                state.value = p1
                return Unit
            }
        }
        // Any kind not matched above, for example 11 or -1, lands here and does the same as kind 8
        // but with the speak_guide key.
        p1 as Boolean
        state.value = false
        if (p1) {
            MmkvStore.mmkv.putBoolean("speak_guide", false)
        }
        return Unit
    }
}
