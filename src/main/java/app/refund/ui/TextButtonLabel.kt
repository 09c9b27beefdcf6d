/*
 * Draws the label as one full-width, bold, centered Text in paletteTone01 over
 * ColorPalette.pinkGradient.
 */
package app.refund.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** The label of the non-member's 成为VIP (become VIP) button (RefundScreen.kt:131). */
object TextButtonLabel {
    /**
     * background comes before padding in the chain, so the gradient also fills the 15 dp above and
     * below the text; swapping the two would leave those strips bare.
     */
    @Composable
    operator fun RowScope.invoke() =
        Text(
            text = "成为VIP",
            modifier = Modifier.fillMaxWidth()
                .background(ColorPalette.pinkGradient)
                .padding(vertical = 15.dp),
            color = ColorPalette.paletteTone01,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
}
