/*
 * Starts the AI tab's home loading as a fire-and-forget coroutine in the view model's scope.
 * invoke builds a fresh copy through create and runs invokeSuspend once. That call launches
 * viewModel.loadHome and returns at once, so the caller never waits for the load.
 */
package app.compose.screens;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.ViewModelKt;

import com.brirarix.picture.core.home.tab.ai.AiTabViewModel;

import kotlinx.coroutines.BuildersKt;

import picture.util.MiscUtils;

// 在 viewModel 的作用域内启动 AI 标签页的加载协程
public final class AiTabInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AiTabViewModel viewModel;

    public AiTabInitAction(AiTabViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AiTabInitAction(viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance per call keeps the given continuation apart from this object; the result
        // of invokeSuspend is dropped and Unit is returned.
        AiTabInitAction action = (AiTabInitAction) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        MiscUtils.throwIfFailure(value);
        AiTabViewModel viewModel = this.viewModel;
        // The launched job belongs to viewModelScope, so it lives and is cancelled with the view
        // model rather than with this action.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.loadHome(continuation));
        return Unit.INSTANCE;
    }
}
