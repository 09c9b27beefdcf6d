/*
 * Continuation frame for LoginEventCollector.handlePaymentState that holds its values between
 * suspensions; resuming stores the result and enters that method again with this frame.
 */
package app.pay;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.login.LoginEventCollector;

public final class LoadPageContinuation extends ContinuationImpl {
    public LoginEventCollector flow;
    /**
     * Only result is written in this class; the other mutable fields are left for the caller to
     * fill.
     */
    public String key;
    public Object result;
    public final LoginEventCollector source;
    public int page;
    public int signBits;

    public LoadPageContinuation(LoginEventCollector collector, Continuation continuation) {
        super(continuation);
        this.source = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 置最高位，标记为恢复执行
        this.signBits |= Integer.MIN_VALUE;
        return this.source.handlePaymentState(null, this);
    }
}
