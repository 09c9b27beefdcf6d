/*
 * Renders a tappable text label using text-button padding, the palette's agree color and 16 sp
 * type; the caller's onClick runs on every tap.
 */
package app.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

@Composable
fun CheckModeAgreeButton(onClick: () -> Unit, ) {
    // The click target is the Box, which wraps the padded text, so the padding area responds to
    // taps as well.
    Box(modifier = Modifier.clickable(onClick = onClick), Alignment.TopStart) {
        Text(text = "\u540c\u610f", modifier = Modifier.padding(ButtonDefaults.TextButtonContentPadding), color = ColorPalette.agreeText, fontSize = 16.sp)
    }
}
