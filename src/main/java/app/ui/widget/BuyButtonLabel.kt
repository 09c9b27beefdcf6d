/*
 * Renders a buy button's caption as a composable taking a BoxScope, so an instance can stand in
 * for box content; the text is centered and padded vertically by 19 dp.
 */
package app.ui.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brirarix.picture.vip.data.VipProduct

class BuyButtonLabel(private val product: VipProduct) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // Uses the fixed default caption when the product's button text is null.
        val buttonText = product.button ?: "立即开通"
        Text(
            text = buttonText,
            modifier = with(scope) { Modifier.padding(vertical = 19.dp).align(Alignment.Center) },
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
