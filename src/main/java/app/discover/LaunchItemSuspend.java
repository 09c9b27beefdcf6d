/*
 * Coroutine body with the same effect as LaunchItemAction: it calls loadPage on the captured view
 * model with the captured index. invoke builds a new copy through create and runs it at once; with
 * no suspension point, invokeSuspend finishes in one pass and returns Unit.
 */
package app.discover;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.lifecycle.ViewModelKt;

import app.task.TaskType;

import com.brirarix.picture.core.home.tab.discover.DiscoverViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import picture.util.MiscUtils;

public final class LaunchItemSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int $index;
    public final DiscoverViewModel $model;

    public LaunchItemSuspend(DiscoverViewModel discoverViewModel, int index, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$model = discoverViewModel;
        this.$index = index;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The model and index are carried into the copy, so every launch loads the same page.
        return new LaunchItemSuspend(this.$model, this.$index, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LaunchItemSuspend) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        // The resume result is checked first, before the view model is touched.
        MiscUtils.throwIfFailure(result);
        DiscoverViewModel discoverViewModel = this.$model;
        discoverViewModel.loadPage(this.$index);
        return unit;
    }
}
