/*
 * A one-step coroutine that, when run, launches home-data loading in the view model's scope and
 * finishes at once without waiting for that job. invoke makes a fresh copy bound to the given
 * completion through create and runs its body directly.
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

public final class ChatInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;

    public ChatInitCoroutine(ChatViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; each copy carries only the view model.
        return new ChatInitCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        Continuation completion = (Continuation) completionArg;
        ChatInitCoroutine coroutine = (ChatInitCoroutine) create((CoroutineScope) scopeArg, completion);
        // The body runs synchronously here, and invoke returns Unit whatever it produced.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    // Starts loading in the view model's own scope.
    @Override
    public final Object invokeSuspend(Object result) {
        MiscUtils.throwIfFailure(result);
        // launch returns once the job is started, so loading continues after this method ends and
        // belongs to the view model scope rather than to this coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadHomeDataKt.loadHomeData(viewModel, continuation));
        return Unit.INSTANCE;
    }
}
