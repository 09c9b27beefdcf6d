package app.ui.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pay.PayFrom
import app.pay.PayType
import app.pay.PopType
import com.brirarix.picture.vip.data.VipProduct

/**
 * The paywall's pay button: a [BuyButtonBox] whose click (when [isAgree] answers true) starts the
 * payment of [product] by [payType], reported with from=[entrance], src=[src], page=[exp],
 * task_id=[popId] and using_type=[sale]. [onResult] hears the launch (true) and the payment's
 * outcome.
 */
@Composable
fun PayButton(
    modifier: Modifier = Modifier,
    payType: PayType,
    product: VipProduct,
    entrance: String,
    src: String,
    exp: String,
    payFrom: PayFrom,
    popType: PopType,
    popId: String?,
    sale: String?,
    onResult: (Boolean) -> Unit,
    isAgree: () -> Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    BuyButtonBox(
        modifier, Alignment.Center, payType, product, entrance, src, exp, payFrom, popType,
        popId ?: "", sale ?: "", onResult, isAgree, content
    )
}
