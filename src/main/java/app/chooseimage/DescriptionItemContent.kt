/*
 * Shows a fixed label above the item's prompt text, with the prompt drawn inside a rounded card,
 * stacked in a full-width column aligned to the top start. A null prompt renders as empty text, so
 * the card still appears with only its inner padding.
 */
package app.chooseimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brirarix.picture.core.data.home.HomeSubItem
import app.theme.ColorPalette

@Composable
fun DescriptionItemContent(
    item: HomeSubItem
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "描述词:",
            modifier = Modifier
                .padding(top = 12.dp),
            fontSize = 16.sp,
            color = ColorPalette.paletteTone01,
        )
        // The order of the modifiers matters here. The first padding leaves a 16dp vertical gap
        // outside the card. The background then fills the full width with 12dp corners, and the
        // last padding insets the text 16dp inside that card.
        Text(
            item.prompt ?: "",
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .background(ColorPalette.cardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp),
            fontSize = 14.sp,
            color = ColorPalette.paletteTone01,
            fontWeight = FontWeight.Normal
        )
    }
}
