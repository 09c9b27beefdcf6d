/*
 * Requests a new order from the pay API using the activity's product id, price, extra info and
 * button source, then emits the raw result to the collector once.
 */
package app.pay

import app.api.ApiClient
import com.brirarix.picture.pay.wechat.WechatPaymentActivity
import kotlinx.coroutines.flow.FlowCollector

public class PaymentOrderFlow(
    private val activity: WechatPaymentActivity
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val payApi = ApiClient.payApi()
        val productId = activity.productId
        val productKey = activity.price
        // A null extraInfo throws here, and PaymentCollector's catch turns that into a failed
        // finish.
        val orderExtra = activity.extraInfo!!
        // An unrecognised btnFrom maps to PopType.UNKNOWN rather than failing.
        val buttonFrom = PopType.entries.firstOrNull { it.value == activity.productName } ?: PopType.UNKNOWN
        val source = buttonFrom.value

        // The fourth argument is always "pay", and source is the matched PopType value.
        val variable = payApi.createOrder(productId, productKey, orderExtra, "pay", source)
        collector.emit(variable)
    }
}
