/*
 * Draws the pink-gradient label that sits inside the refund button of the confirmation dialog. The
 * amount it is given is in whole yuan, and it decides whether the label has two lines or one.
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
import app.theme.PinkGradientHolder

class RefundButtonLabel(val amount: Int) {

    /**
     * Declared on RowScope, so it can only be called from a row content lambda, such as the
     * content slot of a TextButton.
     */
    @Composable
    fun RowScope.Content() {

        // The padding comes after the background, so the gradient fills the full width and the
        // text is inset inside it.
        val modifier = Modifier
            .fillMaxWidth()
            .background(brush = PinkGradientHolder.pinkGradient)
            .padding(horizontal = 20.dp, vertical = 15.dp)
        // An amount of 0 or below drops the refund line and leaves only the upgrade text. The 32sp
        // line height spaces the two lines when both are shown.
        Text(
            text = if (amount > 0) "退费${amount}元\n免费升级至永久会员" else "免费升级至永久会员",
            modifier = modifier,
            color = ColorPalette.buttonText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp,
        )
    }
}
