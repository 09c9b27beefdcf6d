/*
 * On each press, runs a kind-1 LoginRetryCoroutine with the state and the press offset. Taps,
 * double taps and long presses get no handler.
 */
package app.chat2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.login.LoginRetryCoroutine

internal suspend fun PointerInputScope.tapGestures(state: MutableState<Boolean>) {
    detectTapGestures(onPress = { offset -> LoginRetryCoroutine(state, null, 1).invoke(this, offset, null) })
}
