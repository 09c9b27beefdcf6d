package app.me.settings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

public final class LoadAgreementsContinuation extends L3.i implements S3.n {
    public final l5.z_2 p$;
    public final ArrayList list;
    public final MutableState isOpen$delegate;

    public LoadAgreementsContinuation(l5.z_2 coroutineScope, ArrayList arrayList, MutableState mutableState, J3.d continuation) {
        super(2, continuation);
        p$ = coroutineScope;
        list = arrayList;
        isOpen$delegate = mutableState;
    }

    @Override
    public final J3.d create(Object obj, J3.d continuation) {
        // The scope argument is ignored. The copy keeps this instance's scope, list and state, and
        // only the continuation is replaced.
        return new LoadAgreementsContinuation(p$, list, isOpen$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        LoadAgreementsContinuation continuation = (LoadAgreementsContinuation) create((l5.z_2) scopeObj, (J3.d) continuationObj);
        F3.s_2 unit = F3.s_2.a;
        // The result of invokeSuspend is discarded, so callers always get F3.s_2.a.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        B0.d.o(obj);
        // The list and state are passed on to LoadMeDataCoroutine unchanged, and the return value
        // of w is discarded.
        BuildersKt.launch(p$, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMeDataCoroutine(list, isOpen$delegate, null));
        return F3.s_2.a;
    }
}
