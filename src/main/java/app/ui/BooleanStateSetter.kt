/*
 * A no-argument callback that writes into a shared MutableState according to a mode fixed at
 * construction. Most modes store true or false, mode 4 flips the current value, and mode 14 stores
 * the integer 0.
 */
package app.ui

import androidx.compose.runtime.MutableState
import picture.util.PictureUtils

class BooleanStateSetter(
    private val mutableState: MutableState<Any?>,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> mutableState.value = true
            1 -> mutableState.value = false
            2 -> mutableState.value = false
            3 -> mutableState.value = true
            // The state must already hold a Boolean here; a null value or the 0 written by mode 14
            // makes the cast throw.
            4 -> mutableState.value = !(mutableState.value as Boolean)
            5 -> mutableState.value = false
            6 -> mutableState.value = false
            7 -> mutableState.value = false
            8 -> mutableState.value = false
            9 -> mutableState.value = false
            10 -> mutableState.value = false
            11 -> mutableState.value = false
            12 -> mutableState.value = false
            13 -> mutableState.value = false
            14 -> mutableState.value = 0
            // The flag is cleared before PictureUtils.finishWavRecording runs.
            15 -> {
                mutableState.value = false
                PictureUtils.finishWavRecording()
            }
            else -> mutableState.value = true
        }
    }
}
