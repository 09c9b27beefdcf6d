/*
 * A reusable composable for a box-scoped slot, such as a button's content, that draws one fixed
 * label in the theme palette's text color at 16 sp.
 */
package app.vip.buy

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import app.theme.ColorPalette

object BuyButtonTextLambda : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        val textColor = ColorPalette.textColor
        val fontSize = 16.sp
        // Material's text-button content padding insets the label the same way a standard text
        // button insets its content.
        val textModifier = Modifier.padding(ButtonDefaults.TextButtonContentPadding)
        Text(
            text = "\u540c\u610f",
            modifier = textModifier,
            color = textColor,
            fontSize = fontSize
        )
    }
}
