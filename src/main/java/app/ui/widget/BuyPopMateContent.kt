/*
 * Wraps one VIP product as a composable lambda that draws a buy-back purchase box, passes status
 * changes to the buy callback as strings and hands the close callback to the inner content.
 */
package app.ui.widget

import app.pay.PayFrom
import app.pay.PopType
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brirarix.picture.vip.data.VipProduct

/**
 * Because it is a composable function type, an instance can fill any composable content slot.
 */
class BuyPopMateContent(
    private val product: VipProduct,
    private val popSource: PayFrom,
    private val pageFrom: String,
    private val sourceTag: String,
    private val onBuyClick: (String?) -> Unit,
    private val onCloseClick: (String?) -> Unit

) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val popType = PopType.BUY_BACK_POP
        val currentProduct = product.payType
        // Kept across recompositions so the dismiss callback stays stable
        val onDismiss = remember<() -> Unit> { {} }
        BuyButtonBox(
            modifier = Modifier.fillMaxWidth(),
            source = "vip-pop-mate",
            pageFrom = "dialog_close",
            tag = "exp",
            payFrom = popSource,
            popType = popType,
            sourceTag = pageFrom,
            subtitle = sourceTag,
            payType = currentProduct,
            product = product,
            onStatusChange = { paid -> onBuyClick(paid.toString()) },
            isAgree = { true },
            content = {
                buyPopMateBoxContent(onCloseClick)
            }
        )
    }

}
