/*
 * Draws one button face as a centered column, with a 24 dp icon over a 12 sp label and a 4 dp gap
 * between them.
 */
package app.resultscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** The face of a result-screen button: its icon above its label. */
@Composable
fun PageIndexBadge(iconRes: Int, label: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The label doubles as the image's content description, so accessibility services announce
        // the same text the user sees below the icon.
        Image(painterResource(iconRes), label, Modifier.size(24.dp))
        Text(label, color = ColorPalette.paletteTone02, fontSize = 12.sp)
    }
}
