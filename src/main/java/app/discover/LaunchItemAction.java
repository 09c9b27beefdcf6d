/*
 * Zero-argument callback that calls loadPage on the captured DiscoverViewModel with the captured
 * index, directly rather than from a coroutine, and returns Unit.
 */
package app.discover;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import app.task.TaskType;

import com.brirarix.picture.core.home.tab.discover.DiscoverViewModel;

import kotlinx.coroutines.BuildersKt;

public final class LaunchItemAction implements kotlin.jvm.functions.Function0 {
    public final int $index;
    public final DiscoverViewModel $model;

    public LaunchItemAction(DiscoverViewModel discoverViewModel, int index) {
        this.$model = discoverViewModel;
        this.$index = index;
    }

    @Override
    public final Object invoke() {
        DiscoverViewModel discoverViewModel = this.$model;
        // The index is fixed when the callback is built, so each list position needs its own
        // instance.
        discoverViewModel.loadPage(this.$index);
        return Unit.INSTANCE;
    }
}
