package app.ui.component

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detects horizontal drag gestures and collects drag amounts.
 *
 * @param dragOffsetX MutableState to collect horizontal drag change amounts
 */
suspend fun PointerInputScope.horizontalDragCollector(
    dragOffsetX: MutableState<Float>
) {
    // Adds every drag delta to the running total and never resets it, so the caller must zero it.
    detectHorizontalDragGestures(
        onHorizontalDrag = { _, dragAmount ->
            dragOffsetX.value += dragAmount
        }
    )
}
