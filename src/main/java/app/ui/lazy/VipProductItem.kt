package app.ui.lazy

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brirarix.picture.vip.data.VipProduct

/**
 * One price of the VIP price row (ContentBuilder kind 3, the items of VipPriceList): the product
 * at [itemIndex] as a button, tinted green while it is [selectedProduct]; a tap hands it to
 * [onPurchase].
 */
@Composable
fun VipProductItem(
    itemIndex: Int,
    products: List<VipProduct>,
    selectedProduct: VipProduct,
    onPurchase: (VipProduct) -> Unit,
) {
    val price = products[itemIndex]
    val backgroundColor = if (price == selectedProduct) {
        Color(0xFF2ECC71).copy(alpha = 0.1f)
    } else {
        Color.LightGray.copy(alpha = 0.1f)
    }
    Button(
        onClick = { onPurchase(price) },
        modifier = Modifier.height(48.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)
    ) {
        Text(text = price.priceText ?: "", fontSize = 12.sp)
    }
}
