/*
 * A one-step coroutine that, when run, launches bot filtering in the view model's scope and
 * returns at once without awaiting it. invoke binds a fresh copy to the given completion through
 * create and runs its body synchronously.
 */
package app.chat2;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

import com.brirarix.picture.core.home.tab.chat.ChatViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import picture.util.MiscUtils;

public final class ChatRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;

    public ChatRefreshCoroutine(ChatViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is dropped; a new copy needs only the view model and the
        // continuation.
        return new ChatRefreshCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        Continuation completion = (Continuation) completionArg;
        ChatRefreshCoroutine coroutine = (ChatRefreshCoroutine) create((CoroutineScope) scopeArg, completion);
        // Whatever the body returns is discarded, and invoke reports Unit.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    // Starts reloading in the view model's own scope.
    @Override
    public final Object invokeSuspend(Object result) {
        MiscUtils.throwIfFailure(result);
        // The filtering job is a child of the view model scope, so it outlives this coroutine and
        // stops only when that scope is cancelled or the job completes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FilterBotsCoroutineKt.filterBots(viewModel, continuation));
        return Unit.INSTANCE;
    }
}
