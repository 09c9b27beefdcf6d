package app.ui.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pay.PayFrom
import app.pay.PayType
import app.pay.PopType
import com.brirarix.picture.vip.data.VipProduct

/**
 * A retention popup: the offer header of [data] (its close icon answers [onDismiss] with false)
 * over a buy button dressed by [buttonStyle] and labelled by [buttonLabel], which hears the
 * payment's outcome. [page], [buyClickTag], [priceTag], [pageKey] and [closeTag] are what the
 * purchase is reported with (source, page from, tag, source tag, subtitle).
 */
@Composable
fun BuyPopDialog(
    modifier: Modifier = Modifier,
    options: PayType,
    data: VipProduct,
    page: String,
    buyClickTag: String,
    priceTag: String,
    from: PayFrom,
    type: PopType,
    pageKey: String,
    closeTag: String,
    onDismiss: (Boolean) -> Unit,
    buttonStyle: @Composable (Modifier) -> Modifier,
    buttonLabel: BuyPopSaleButton,
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        BuyButtonBoxContent(data) { onDismiss(false) }
        BuyButtonBox(
            buttonStyle(Modifier), Alignment.Center, options, data, page, buyClickTag, priceTag,
            from, type, pageKey, closeTag, buttonLabel.onBuy, { true }
        ) { buttonLabel(this) }
    }
}

/** The label of a sale popup's buy button: the product's button text; [onBuy] hears the outcome. */
class BuyPopSaleButton(
    private val product: VipProduct,
    val onBuy: (Boolean) -> Unit,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        BuyButtonLabel(product)(scope)
    }
}
