/*
 * Returns a composable that draws the send icon, tinted with the accent color when showTint is
 * true and with a fixed color otherwise.
 */
package app.chat2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.brirarix.picture.R
import app.theme.ColorPalette

internal fun ChatEditorIcon(showTint: Boolean): @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_send),
        contentDescription = "",
        colorFilter = ColorFilter.tint(if (showTint) ColorPalette.accent else Color(0x30FBFCE8))
    )
}
