/*
 * Creates a payment order for the WeChat payment activity and passes the result to
 * PaymentResultCollector. The order request runs inside a cold flow through PaymentOrderFlow,
 * which emits the createOrder result once. An onStart action runs before it, and any exception
 * from upstream shows a toast and finishes the activity as failed.
 */
package app.pay

import app.util2.ToastUtil
import com.brirarix.picture.pay.wechat.WechatPaymentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

public class PaymentCollector(
    private val activity: WechatPaymentActivity
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val orderFlow = flow<Any?> { PaymentOrderFlow(this@PaymentCollector.activity).invoke(this) }
        val startAction = EmptySuspendLambda(2, null) as suspend FlowCollector<Any?>.() -> Unit
        val startedFlow = orderFlow.onStart(startAction)
        // A failed order request ends the payment as failed instead of leaving the page open.
        val handledFlow = startedFlow.catch { e ->
            ToastUtil.show(e.message ?: "创建订单失败")
            this@PaymentCollector.activity.finishWithReason(e.message ?: "", false)
        }
        val collector = PaymentResultCollector(this.activity)
        // Collection starts the flow, so the order request is made here; the unchecked cast lets
        // the collector receive Any? values.
        handledFlow.collect(collector as FlowCollector<Any?>)
    }
}
