/*
 * Coroutine body that calls refresh on a VipBuyViewModel. invoke builds a fresh copy through
 * create and runs its invokeSuspend at once. The body has no suspension point, so it finishes in
 * that single step.
 */
package app.vip.buy;

import com.brirarix.picture.core.vip.VipBuyViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VipModelInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VipBuyViewModel model;

    public VipModelInitCoroutine(VipBuyViewModel vipBuyViewModel, Continuation continuation) {
        super(2, continuation);
        this.model = vipBuyViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own copy bound to the new continuation, so the same instance can be
        // started more than once.
        return new VipModelInitCoroutine(this.model, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        VipModelInitCoroutine coroutine = (VipModelInitCoroutine) create((CoroutineScope) scopeArg, (Continuation) completionArg);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend returns Unit without suspending, so invoke returns Unit as well.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so refresh runs only on a normal
        // start.
        ResultKt.throwOnFailure(result);
        this.model.refresh();
        return Unit.INSTANCE;
    }
}
