package app.login

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.util.ActivityUtil

/**
 * The dimmed backdrop of the bottom-sheet login ([LoginScreen2]): a tap on it, outside the sheet,
 * closes the login activity, as back does. No ripple; taps within 500 ms of the last are dropped.
 */
@Composable
fun Modifier.BackHandlerWrapper(context: Context): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    val lastClickTime = remember { mutableLongStateOf(0L) }
    return clickable(interactionSource, null) {
        val now = android.os.SystemClock.uptimeMillis()
        if (now - 500 >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            ActivityUtil.findActivity(context)?.finish()
        }
    }
}
