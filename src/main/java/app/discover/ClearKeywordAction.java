/*
 * Coroutine body that sets the view model's keyword state to the empty string; it has no
 * suspension point, so one run of invokeSuspend completes it.
 */
package app.discover;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import com.brirarix.picture.core.home.tab.discover.DiscoverViewModel;

import kotlinx.coroutines.CoroutineScope;

import picture.util.MiscUtils;

public final class ClearKeywordAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final DiscoverViewModel model;

    public ClearKeywordAction(DiscoverViewModel discoverViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.model = discoverViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each launch needs its own instance, so create copies the captured model into a new body
        // bound to the given continuation.
        return new ClearKeywordAction(this.model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearKeywordAction) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume result is checked before any state is written.
        MiscUtils.throwIfFailure(result);
        this.model.keyword.setValue("");
        return Unit.INSTANCE;
    }
}
