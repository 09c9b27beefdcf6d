/*
 * Coroutine body that counts app starts in MMKV. When the view model has not yet shown its guide,
 * it marks the guide as shown and launches HomeLaunchCoroutine in the view model's scope. The body
 * never suspends, so invoke runs it inline.
 */
package app.home;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.lifecycle.ViewModelKt;

import app.navigation.ChatSession;

import com.brirarix.picture.core.home.MainViewModel;
import com.tencent.mmkv.MMKV;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import picture.util.MiscUtils;

import app.storage.ConfigKey;
import app.storage.MmkvStore;

public final class StartupSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel viewModel;
    public final ChatSession scope;

    /**
     * Arity 2 given to SuspendLambda matches the two arguments of Function2.
     */
    public StartupSuspendLambda(MainViewModel mainViewModel, ChatSession scope, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is dropped; each copy shares the same view model and session.
        return new StartupSuspendLambda(this.viewModel, this.scope, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        StartupSuspendLambda lambda = (StartupSuspendLambda) create((CoroutineScope) scopeArg, (Continuation) completionArg);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is discarded; because this body never suspends, it
        // runs to the end here.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MiscUtils.throwIfFailure(result);
        MMKV mmkv = MmkvStore.mmkv;
        // A stored count of 4 becomes 5; a missing key reads as 0 and is written back as 1.
        int startTimes = MmkvStore.getInt(ConfigKey.KEY_START_TIMES, 0) + 1;

        MmkvStore.mmkv.putInt("start_times", startTimes);
        final MainViewModel viewModel = this.viewModel;
        // The flag is set before the launch, so a second run finds it true and launches nothing
        // more.
        if (!viewModel.getGuideShown()) {
            viewModel.setGuideShown(true);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLaunchCoroutine(viewModel, this.scope));
        }
        return Unit.INSTANCE;
    }
}
