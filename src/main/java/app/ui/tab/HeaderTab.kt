/*
 * Draws one header tab as a clickable column, a 40 dp icon over a 12 sp label. Only the label's
 * colour and weight follow the selection, and a tap goes straight to onClick.
 */
package app.ui.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import model.HeaderItem

/** A header tab: [item]'s icon over its label, the label bold and bright when [selected]. */
@Composable
fun create(selected: Boolean, item: HeaderItem, onClick: () -> Unit) {
    // Padding comes after clickable, so the 8 dp and 4 dp margins are part of the tap area.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label also serves as the icon's content description.
        Image(painterResource(item.iconRes), item.label, Modifier.size(40.dp))
        Text(
            text = item.label,
            modifier = Modifier.padding(top = 4.dp),
            color = if (selected) ColorPalette.paletteTone03 else ColorPalette.paletteTone02,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
        )
    }
}
