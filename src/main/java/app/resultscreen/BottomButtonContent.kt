/*
 * Lays out one bottom-bar button as an icon stacked above a text label, both tinted with the theme
 * text colour.
 */
package app.resultscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

public class BottomButtonContent(val iconRes: Int, val label: String) {
    /**
     * Declared on RowScope, so it can only be called inside a Row. Each button gets 8dp of
     * horizontal padding inside that Row.
     */
    @Composable
    public fun RowScope.Content() {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description, so the label below is the only accessible text
            // for the button.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(ColorPalette.textColor)
            )
            // Sits 4dp below the 20dp icon, at 12sp.
            Text(
                text = label,
                modifier = Modifier.padding(top = 4.dp),
                color = ColorPalette.textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
