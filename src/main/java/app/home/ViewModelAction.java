/*
 * Two zero-argument actions on MainViewModel: kind 0 clears the guide state to null and returns
 * Unit; any other kind returns the current item count boxed as an Integer.
 */
package app.home;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.brirarix.picture.core.home.MainViewModel;

public final class ViewModelAction implements Function0 {
    public final int kind;
    public final MainViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.getGuideState().setValue(null);
                return Unit.INSTANCE;
            default:
                return Integer.valueOf(this.viewModel.getItems().size());
        }
    }

    public ViewModelAction(MainViewModel mainViewModel, int i) {
        this.kind = i;
        this.viewModel = mainViewModel;
    }
}
