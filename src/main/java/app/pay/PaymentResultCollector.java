/*
 * Reacts to each HTTP result in the payment activity. On success it starts WechatPayStarter in the
 * activity's lifecycle scope; on failure it shows the message as a toast and finishes the activity
 * with that message. emit never suspends and returns Unit.
 */
package app.pay;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LifecycleOwnerKt;

import com.brirarix.network.core.HttpResult;
import com.brirarix.picture.pay.wechat.WechatPaymentActivity;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.FlowCollector;

import app.util2.ToastUtil;

public final class PaymentResultCollector implements FlowCollector {
    public final WechatPaymentActivity activity;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        HttpResult httpResult = (HttpResult) value;
        if (httpResult instanceof HttpResult.Success) {
            // Tied to the lifecycle scope, so the payment start is cancelled if the activity is
            // destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WechatPayStarter(httpResult, this.activity));
        } else if (httpResult instanceof HttpResult.Failure) {
            HttpResult.Failure failure = (HttpResult.Failure) httpResult;
            ToastUtil.show(failure.getMessage());
            this.activity.finishWithReason(failure.getMessage(), false);
        } else {
            // A result that is neither Success nor Failure throws instead of being ignored.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }

    public PaymentResultCollector(WechatPaymentActivity activity) {
        this.activity = activity;
    }
}
