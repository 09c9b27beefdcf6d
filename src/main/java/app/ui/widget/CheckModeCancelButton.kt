/*
 * Renders a tappable text label in the palette's cancel color at 16 sp, whose taps are routed
 * through ThrottledClickAction rather than straight to onClick.
 */
package app.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.ui.lazy.ThrottledClickAction

@Composable
fun CheckModeCancelButton(onClick: () -> Unit, ) {
    // The timestamp state is remembered so the value handed to ThrottledClickAction survives
    // recomposition instead of being recreated on each one.
    val heartbeat = remember() {
        mutableLongStateOf(0L)
    }
    // The same heartbeat object is passed on every recomposition, so the throttle's state persists
    // between taps.
    Box(modifier = Modifier.clickable(onClick = ThrottledClickAction(heartbeat, onClick, 3)), Alignment.TopStart) {
        Text(text = "\u53d6\u6d88", modifier = Modifier.padding(ButtonDefaults.TextButtonContentPadding), color = ColorPalette.cancelText, fontSize = 16.sp)
    }
}
