package app.ui.widget

import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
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
private fun Modifier.noRippleClickable(
    tag: String,
    onClick: () -> Unit,
    onPayResult: (Boolean) -> Unit,
    launcher: ManagedActivityResultLauncher<PayType, ActivityResult>,
    navigator: PayType,
    vipProduct: VipProduct?,
    productId: String?,
    orderId: String?,
    payParams: PopType?,
    bannerInfo: PayFrom?,
    title: String?,
    subtitle: String?,
    actionText: String?
): Modifier = composed {
    // Remembered so the source survives recomposition. With indication null, presses still
    // register but draw no ripple.
    val interaction = androidx.compose.runtime.remember { MutableInteractionSource() }

    // composed gives each modified element its own last click time.
    val lastClickTime = androidx.compose.runtime.remember { androidx.compose.runtime.mutableLongStateOf(0L) }
    val clickAction : () -> Unit = {
        // 检查是否与上次点击时间相同
        val currentTime = System.currentTimeMillis()
        if (currentTime != lastClickTime.longValue) {
            Log.e("KMPrint", "click -> $tag")
            // 将当前时间赋值给上次点击时间
            lastClickTime.longValue = currentTime
            // Forwards every argument unchanged to VipPurchaseAction.
            VipPurchaseAction(tag, onClick, onPayResult, launcher, navigator, vipProduct, productId, orderId, payParams, bannerInfo, title, subtitle, actionText)
        } else {
            Log.e("KMPrint", "重复点击 -> $tag")
        }
    }

    this.clickable(
        interactionSource = interaction,
        indication = null, // 移除水波纹
        onClick = clickAction
    )
}
