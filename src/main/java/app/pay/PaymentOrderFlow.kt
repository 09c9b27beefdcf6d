package app.pay

import app.api.ApiClient
import com.brirarix.picture.pay.wechat.WechatPaymentActivity
import kotlinx.coroutines.flow.FlowCollector
import order.OrderSource
import paysource.ButtonFrom

public class PaymentOrderFlow(
    private val activity: WechatPaymentActivity
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val payApi = ApiClient.payApi()
        val productId = activity.productId
        val productKey = activity.productKey
        // orderExtra must be set before this runs; null throws NullPointerException.
        val orderExtra = activity.orderExtra!!
        // An unrecognised btnFrom maps to ButtonFrom.UNKNOWN rather than failing.
        val buttonFrom = ButtonFrom.entries.firstOrNull { it.key == activity.btnFrom } ?: ButtonFrom.UNKNOWN
        val source = OrderSource.sourceOf(buttonFrom)

        val variable = payApi.createOrder(productId, productKey, orderExtra, "pay", source)
        // Emits the raw result exactly once, whether it succeeded or failed.
        collector.emit(variable)
    }
}
