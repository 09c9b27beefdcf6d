/*
 * Coroutine body that starts template loading only when the speak list is empty. The coroutine
 * machinery calls create to bind a copy to a continuation, then invokeSuspend runs the check. The
 * load itself is a separate LoadTemplatesCoroutine launched in the view model's scope, so it
 * follows the view model's lifetime rather than this coroutine's.
 */
package app.bririvel;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import com.brirarix.picture.core.page.shuziren.BririVelViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import picture.util.MiscUtils;

public final class BririVelLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SnapshotStateList speakList;
    public final BririVelViewModel viewModel;

    public BririVelLoader(SnapshotStateList snapshotStateList, BririVelViewModel bririVelViewModel, Continuation continuation) {
        super(2, continuation);
        this.speakList = snapshotStateList;
        this.viewModel = bririVelViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BririVelLoader(this.speakList, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        // invoke always builds a fresh instance through create instead of reusing this one: the
        // captured list and view model carry over, but each run gets its own continuation.
        BririVelLoader bririVelLoader = (BririVelLoader) create((CoroutineScope) scopeArg, (Continuation) completionArg);
        Unit unit = Unit.INSTANCE;
        bririVelLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MiscUtils.throwIfFailure(result);
        // The list is checked when the body runs. A list holding three items launches nothing;
        // only an empty list starts a load.
        if (this.speakList.isEmpty()) {
            BririVelViewModel bririVelViewModel = this.viewModel;
            // launch returns at once, so this body finishes without waiting for the templates to
            // arrive.
            BuildersKt.launch(ViewModelKt.getViewModelScope(bririVelViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTemplatesCoroutine(bririVelViewModel, null));
        }
        return Unit.INSTANCE;
    }
}
