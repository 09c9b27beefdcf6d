/*
 * Suspend lambda used as the body of a LaunchedEffect. When it runs, it starts a WordLibraryLoader
 * coroutine in the view model's own scope and returns at once without waiting for it. The load
 * therefore lasts as long as the view model, not as long as the effect that started it.
 */
package app.ui.lazy;

import androidx.lifecycle.ViewModelKt;

import com.brirarix.picture.core.page.word.WordLibraryViewModel;


/**
 * Launched effect that starts a WordLibraryLoader in the view model's scope.
 */
public final class LoadWordLibraryEffect extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WordLibraryViewModel viewModel;

    public LoadWordLibraryEffect(WordLibraryViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * The coroutine machinery calls this to get a fresh instance bound to a new continuation; the
     * view model is carried over unchanged.
     */
    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadWordLibraryEffect(viewModel, continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        // Builds a new instance for each call so that every run has its own continuation, then
        // runs the body directly.
        LoadWordLibraryEffect effect = (LoadWordLibraryEffect) create((kotlinx.coroutines.CoroutineScope) scopeArg, (kotlin.coroutines.Continuation) completionArg);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the result it was resumed with holds a failure.
        kotlin.ResultKt.throwOnFailure(result);
        WordLibraryViewModel viewModel = this.viewModel;
        // Throws NullPointerException here if the view model is null, before anything is launched.
        viewModel.getClass();
        kotlinx.coroutines.BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new WordLibraryLoader(viewModel));
        return kotlin.Unit.INSTANCE;
    }
}
