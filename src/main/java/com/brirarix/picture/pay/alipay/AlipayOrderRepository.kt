package com.brirarix.picture.pay.alipay

import app.api.ApiClient
import app.util2.ToastUtil
import com.alipay.sdk.app.PayTask
import com.brirarix.network.core.HttpResult
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Alipay order of [AlipayPaymentActivity]: created at the backend (pay/order/create), paid with
 * the Alipay SDK, then checked at the backend (pay/order/check) when the page shows again. Only
 * the backend's check makes a payment count.
 */
object AlipayOrderRepository {

    /** The order id of each payment page's order. */
    private val orders = WeakHashMap<AlipayPaymentActivity, String>()

    /** Alipay's answer when the user left the payment. */
    private const val USER_CANCELLED = "6001"

    suspend fun createOrder(activity: AlipayPaymentActivity) {
        val result = ApiClient.payApi().createOrder(
            productId = activity.productId,
            productKey = "",
            extra = "",
            signType = if (activity.enabled) "sign" else "pay",
            source = activity.from,
        )
        when (result) {
            is HttpResult.Failure -> {
                ToastUtil.show(result.message)
                activity.finishWith("创建订单失败", false)
            }
            is HttpResult.Success -> {
                val orderId = result.data["order_id"]?.toString().orEmpty()
                orders[activity] = orderId
                val orderString = result.data["pay_info"]?.toString().orEmpty()
                // The SDK's pay call blocks until Alipay answers; without the wallet it answers
                // from its own page.
                val answer = withContext(Dispatchers.IO) { PayTask(activity).payV2(orderString, true) }
                if (answer?.get("resultStatus") == USER_CANCELLED) {
                    activity.finishWith("取消", false)
                } else {
                    // The order is checked when the page shows again (onStart), and now.
                    activity.shouldQueryOrder = true
                    queryOrder(activity)
                }
            }
        }
    }

    suspend fun queryOrder(activity: AlipayPaymentActivity) {
        val orderId = orders[activity] ?: return
        val result = ApiClient.payApi().checkOrder(mapOf("order_id" to orderId))
        val paid = result is HttpResult.Success && result.data["paid"] == true
        activity.shouldQueryOrder = false
        if (paid) activity.finishWith("success", true) else activity.finishWith("onFail", false)
    }
}
