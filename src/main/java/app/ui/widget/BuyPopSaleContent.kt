/*
 * Fills a buy-back sale popup by passing one product and its callbacks to BuyPopDialog with fixed
 * page, tag and popup-type values. The product supplies both the payment options and the displayed
 * data. onDismiss goes straight through, while onBuy is given to BuyPopSaleButton with the product
 * to build the button label.
 */
package app.ui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.pay.PayFrom
import app.pay.PopType
import com.brirarix.picture.vip.data.VipProduct
import popup.PopupActions

class BuyPopSaleContent(
    private val product: VipProduct,
    private val tracker: PayFrom,
    private val pageKey: String,
    private val closeTag: String,
    private val onDismiss: (Boolean) -> Unit,
    private val onBuy: (Boolean) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val payType = product.payType
        // PopupActions is remembered, so the same style instance survives recomposition.
        BuyPopDialog(
            modifier = Modifier.fillMaxWidth(),
            options = payType,
            data = product,
            page = "vip-pop-sale",
            buyClickTag = "dialog_close",
            priceTag = "exp",
            from = tracker,
            type = PopType.BUY_BACK_POP,
            pageKey = pageKey,
            closeTag = closeTag,
            onDismiss = onDismiss,
            buttonStyle = remember { PopupActions(4) },
            buttonLabel = BuyPopSaleButton(product, onBuy)
        )
    }
}
