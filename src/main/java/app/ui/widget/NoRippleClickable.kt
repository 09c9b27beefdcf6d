/*
 * Builds a Compose modifier that makes an element clickable with no visual press feedback and
 * hands each click to VipPurchaseAction, passing along every purchase argument together with a
 * remembered click-time state. Because the body runs inside composed, the interaction source and
 * the timestamp belong to each element that uses the modifier and survive recomposition of that
 * element.
 */
package app.ui.widget

import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import buy2.BuyActivityRequest
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import app.pay.PayType
import app.pay.PayFrom
import app.pay.PopType
import com.brirarix.picture.vip.data.VipProduct

// 非Material样式点击（无水波纹）
internal fun Modifier.noRippleClickable(
    tag: String,
    onClick: () -> Boolean,
    onPayResult: (Boolean) -> Unit,
    launcher: ManagedActivityResultLauncher<BuyActivityRequest, Any?>,
    navigator: PayType,
    vipProduct: VipProduct,
    productId: String?,
    orderId: String?,
    bannerInfo: PayFrom,
    payParams: PopType,
    title: String?,
    subtitle: String?,
    actionText: String?
): Modifier = composed {
    val interaction = androidx.compose.runtime.remember { MutableInteractionSource() }

    // Starts at zero; remember hands back this same state object on every recomposition, so a time
    // written into it by the click action is still there on the next click.
    val lastClickTime = androidx.compose.runtime.remember { androidx.compose.runtime.mutableLongStateOf(0L) }
    // VipPurchaseAction keeps the last click time (500 ms debounce) and starts the purchase.
    val clickAction: () -> Unit = VipPurchaseAction(tag, lastClickTime, onClick, onPayResult, launcher, navigator, vipProduct, productId, orderId, bannerInfo, payParams, title, subtitle, actionText)

    // Passing indication = null with an explicit interaction source means presses are still
    // reported as interactions but nothing is drawn for them.
    this.clickable(
        interactionSource = interaction,
        indication = null, // 移除水波纹
        onClick = clickAction
    )
}
