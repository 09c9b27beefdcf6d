/*
 * Closes a VIP buy dialog when it reports false: mode 0 clears backPopupVisible and any other mode
 * clears dialogVisible. A true result leaves both visibility flags untouched.
 */
package app.vip.buy;

import com.brirarix.picture.core.vip.VipBuyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BuyDialogResultHandler implements Function1<Boolean, Unit> {
    public final int mode;
    public final VipBuyViewModel viewModel;

    public BuyDialogResultHandler(VipBuyViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Boolean resultArg) {
        // A null resultArg cannot be unboxed and throws NullPointerException.
        boolean result = (Boolean) resultArg;
        switch (this.mode) {
            case 0:
                if (!result) {
                    VipBuyViewModel model = this.viewModel;
                    model.backPopupVisible.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                if (!result) {
                    VipBuyViewModel model = this.viewModel;
                    MutableStateFlow flow = model.dialogVisible;
                    flow.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
