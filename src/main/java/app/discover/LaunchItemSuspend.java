package app.discover;

import F3.s_2;

import S3.n;

import androidx.lifecycle.ViewModelKt;

import app.task.TaskType;

import com.brirarix.picture.core.home.tab.discover.DiscoverViewModel;

import l5.B_2;
import l5.z_2;

import picture.util.MiscUtils;

/**
 * This is the suspending form of LaunchItemAction and launches the same load for the same index.
 */
public final class LaunchItemSuspend extends L3.i implements n {
    public final int $index;
    public final DiscoverViewModel $model;

    public LaunchItemSuspend(DiscoverViewModel discoverViewModel, int index, J3.d continuation) {
        super(2, continuation);
        this.$model = discoverViewModel;
        this.$index = index;
    }

    @Override
    public final J3.d create(Object value, J3.d continuation) {
        return new LaunchItemSuspend(this.$model, this.$index, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LaunchItemSuspend) create((z_2) scope, (J3.d) continuation)).invokeSuspend(s_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        s_2 unit = s_2.a;
        // The result check comes first, so a failed resumption throws before taskTypes is read.
        MiscUtils.throwIfFailure(result);
        DiscoverViewModel discoverViewModel = this.$model;
        // $index must be within taskTypes. DiscoverLoadEffect runs in a new coroutine in the view
        // model's scope and is not awaited here.
        TaskType taskType = (TaskType) discoverViewModel.taskTypes.get(this.$index);
        B_2.w(ViewModelKt.getViewModelScope(discoverViewModel), null, null, new DiscoverLoadEffect(taskType, discoverViewModel, null), 3);
        return unit;
    }
}
