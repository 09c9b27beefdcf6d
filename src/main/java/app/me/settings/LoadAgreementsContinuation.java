/*
 * Starts a LoadMeDataCoroutine in a given coroutine scope and passes it an agreements list and an
 * open-state holder. invoke builds a fresh copy through create and runs invokeSuspend on it at
 * once. invokeSuspend launches the child coroutine and returns without waiting, so the loading
 * runs on after this lambda has completed.
 */
package app.me.settings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

public final class LoadAgreementsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlinx.coroutines.CoroutineScope p$;
    public final ArrayList list;
    public final MutableState isOpen$delegate;

    public LoadAgreementsContinuation(kotlinx.coroutines.CoroutineScope coroutineScope, ArrayList agreements, MutableState isOpenState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        p$ = coroutineScope;
        list = agreements;
        isOpen$delegate = isOpenState;
    }

    /**
     * The value argument is ignored: the copy reuses the scope, list and state held by this
     * instance and takes only the new continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadAgreementsContinuation(p$, list, isOpen$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        // scopeArg must be a CoroutineScope and completionArg a Continuation, or these casts throw
        // ClassCastException.
        LoadAgreementsContinuation continuation = (LoadAgreementsContinuation) create((kotlinx.coroutines.CoroutineScope) scopeArg, (kotlin.coroutines.Continuation) completionArg);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is discarded, so callers always get kotlin.Unit.INSTANCE.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before anything is launched.
        kotlin.ResultKt.throwOnFailure(result);
        BuildersKt.launch(p$, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMeDataCoroutine(list, isOpen$delegate, null));
        return kotlin.Unit.INSTANCE;
    }
}
