package app.ui.widget

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Click without the Material ripple. [tag] names the click in the log; a second click in the same
 * millisecond as the last accepted one is dropped, as in the pay form in NoRippleClickable.kt.
 */
fun Modifier.noRippleClickable(tag: String = "", onClick: () -> Unit): Modifier = composed {
    val interaction = remember { MutableInteractionSource() }
    // composed gives each modified element its own last click time.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    this.clickable(
        interactionSource = interaction,
        indication = null,
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime != lastClickTime.longValue) {
                Log.d("KMPrint", "click -> $tag")
                lastClickTime.longValue = currentTime
                onClick()
            }
        },
    )
}
