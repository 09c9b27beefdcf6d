package app.pay

import com.brirarix.picture.pay.wechat.WechatPaymentActivity
import kotlinx.coroutines.CoroutineScope
import payflow.PayFlowHandler

public class PaymentCollector(
    private val activity: WechatPaymentActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val orderFlow = E.q(PaymentOrderFlow(this.activity))
        val startAction = PayStartAction(2, null)
        val startedFlow = o5.p(startAction, orderFlow)
        val handler = PayFlowHandler(this.activity, null, 1)
        val handledFlow = o5.p(startedFlow, handler)
        val collector = OrderResultCollector(this.activity)
        // collect suspends this coroutine until the combined flow finishes.
        handledFlow.collect(collector)
    }
}
