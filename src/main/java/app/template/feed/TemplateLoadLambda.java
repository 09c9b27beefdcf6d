/*
 * Coroutine body that the template screen runs in its LaunchedEffect. It never suspends: create
 * builds a fresh copy bound to the given continuation, invoke runs that copy once, and
 * invokeSuspend launches a LoadTemplatesContinuation in the view model's scope for the screen's
 * page index. Because the load runs in viewModelScope rather than in the effect's scope, leaving
 * the composition does not cancel it; it lasts as long as the view model does.
 */
package app.template.feed;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import picture.util.MiscUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

import com.brirarix.picture.core.page.feed.TemplateViewModel;

public final class TemplateLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemplateListScreen screen;
    public final TemplateViewModel viewModel;

    public TemplateLoadLambda(TemplateViewModel templateViewModel, TemplateListScreen templateListScreen, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope plus the continuation.
        super(2, continuation);
        this.viewModel = templateViewModel;
        this.screen = templateListScreen;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new TemplateLoadLambda(this.viewModel, this.screen, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object completionArg) {
        // The scope argument is only cast, and the copy does not use it.
        TemplateLoadLambda lambda = (TemplateLoadLambda) create((CoroutineScope) scopeArg, (kotlin.coroutines.Continuation) completionArg);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MiscUtils.throwIfFailure(result);
        int pageIndex = this.screen.config.pageIndex;
        TemplateViewModel templateViewModel = this.viewModel;
        // launch returns at once, so this body completes immediately while the load continues in
        // the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(templateViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTemplatesContinuation(pageIndex, templateViewModel, null));
        return Unit.INSTANCE;
    }
}
