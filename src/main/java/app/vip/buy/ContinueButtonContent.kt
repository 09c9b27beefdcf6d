/*
 * Shows the product's button text as a centered, bold label, 56dp tall and filling the width. It
 * is meant to be placed inside a Box. It uses no countdown and no gradient.
 */
package app.vip.buy

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brirarix.picture.vip.data.VipProduct
import app.theme.ColorPalette

@Composable
fun BoxScope.ContinueButtonContent(
    product: VipProduct,
) {
    // Only a null button falls back to "继续". Any non-null value, even an empty one, is shown as
    // given.
    val continueText = product.button ?: "继续"
    Text(
        text = continueText,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(vertical = 15.dp),
        color = ColorPalette.buttonTextColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
