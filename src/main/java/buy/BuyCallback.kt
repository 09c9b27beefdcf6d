/*
 * Adapts an untyped callback into BuyViewModel state: kind 0 writes isNeedAgree as a Boolean, and
 * any other kind writes selectedPay as a PayType.
 */
package buy

import com.brirarix.picture.core.data.buy.BuyViewModel
import app.pay.PayType

class BuyCallback(private val viewModel: BuyViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> viewModel.isNeedAgree.value = p1 as Boolean
            else -> viewModel.selectedPay.value = p1 as PayType
        }
    }
}
