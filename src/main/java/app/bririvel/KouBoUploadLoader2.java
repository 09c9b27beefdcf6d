/*
 * Coroutine body that starts an upload load in the view model's scope. create binds a copy to a
 * continuation, invoke runs that copy's invokeSuspend, and the launched KouBoUploadLoader then
 * runs on its own, tied to the view model's lifetime.
 */
package app.bririvel;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import picture.util.MiscUtils;

public final class KouBoUploadLoader2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KouBoUploadViewModel viewModel;

    public KouBoUploadLoader2(KouBoUploadViewModel kouBoUploadViewModel, Continuation continuation) {
        super(2, continuation);

        this.viewModel = kouBoUploadViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new KouBoUploadLoader2(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        // A new instance is made on each invoke, so state from an earlier run is not shared.
        KouBoUploadLoader2 kouBoUploadLoader2 = (KouBoUploadLoader2) create((CoroutineScope) scopeArg, (Continuation) completionArg);
        Unit unit = Unit.INSTANCE;
        kouBoUploadLoader2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MiscUtils.throwIfFailure(result);
        KouBoUploadViewModel kouBoUploadViewModel = this.viewModel;
        // There is no condition here, unlike the speak-list check in BririVelLoader: each run of
        // this body launches another load, and launch returns without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(kouBoUploadViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new KouBoUploadLoader(kouBoUploadViewModel, null));
        return Unit.INSTANCE;
    }
}
