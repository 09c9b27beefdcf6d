/*
 * Draws a fixed bold heading for the AI voice section of the list.
 */
package app.bririvel

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** The title above the AI voices of the 口播 upload list. */
@Composable
fun KouBoListHeader() {
    // The top padding is larger than the bottom padding, so the heading sits closer to the voices
    // below it.
    Text(
        "AI配音",
        modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}
