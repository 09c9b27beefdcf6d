/*
 * Checks the agreement box before an action: invoking it returns the captured checked value and,
 * when that value is false, sets the view model's agreement error flag to true. Both switch
 * branches do the same thing, so kind does not change the result.
 */
package app.vip.buy;

import com.brirarix.picture.core.vip.VipBuyViewModel;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AgreementToggleAction implements Function0 {
    public final int kind;
    public final boolean checked;
    public final VipBuyViewModel viewModel;

    public AgreementToggleAction(boolean checked, VipBuyViewModel viewModel, int kind) {
        this.kind = kind;
        this.checked = checked;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (!this.checked) {
                    // Only ever sets the flag to true; nothing in this code clears it.
                    MutableStateFlow errorFlow = this.viewModel.agreeErrorFlow;
                    errorFlow.setValue(Boolean.TRUE);
                }
                // Example: checked false sets the error flag and returns false; checked true
                // leaves the flag alone and returns true.
                return Boolean.valueOf(this.checked);
            default:
                if (!this.checked) {
                    MutableStateFlow errorFlow2 = this.viewModel.agreeErrorFlow;
                    errorFlow2.setValue(Boolean.TRUE);
                }
                return Boolean.valueOf(this.checked);
        }
    }
}
