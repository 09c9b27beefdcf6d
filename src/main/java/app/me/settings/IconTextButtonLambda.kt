/*
 * Draws the contents of one menu row inside a caller's RowScope: a tinted icon and then the menu
 * title, both taken from the given MeMenuType and colored with the palette's content color.
 */
package app.me.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

class IconTextButtonLambda(val button: MeMenuType) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val title = button.title
        val icon = painterResource(button.iconRes)
        // Padding comes before size, so the icon stays 20dp square and the 48dp start inset is
        // added outside it, for a total width of 68dp.
        val spacer =
            Modifier.padding(start = 48.dp).size(20.dp)
        val color = ColorPalette.contentColor
        with(scope) {
            Icon(
                painter = icon,
                contentDescription = title,
                modifier = spacer,
                tint = color
            )
            val fontSize = 14.sp
            val fontWeight = FontWeight.Normal
            // weight is only available through RowScope, which is why drawing runs inside
            // with(scope); it lets the title take all remaining row width.
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 24.dp).weight(1f),
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight
            )
        }
    }
}
