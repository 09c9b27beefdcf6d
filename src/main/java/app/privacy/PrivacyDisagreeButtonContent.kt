/*
 * Supplies a smaller centred label in the secondary text colour, also a RowScope extension;
 * without width or padding modifiers, it takes only its text's width.
 */
package app.privacy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

internal object PrivacyDisagreeButtonContent {
    @Composable
    fun RowScope.Content() {
        Text(
            text = "不同意",
            fontSize = 14.sp,
            color = ColorPalette.textSecondary,
            textAlign = TextAlign.Center
        )
    }
}
