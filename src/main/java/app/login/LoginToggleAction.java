/*
 * Function0 whose behaviour depends on which constructor built it. The LoginViewModel constructor
 * sets kind 0, which toggles agreement by writing the negation of the captured flag, so flag must
 * be the current value. The BuyViewModel constructor sets kind 1, which returns flag as a Boolean
 * and, when flag is false, first sets promptShown to true.
 */
package app.login;

import androidx.lifecycle.ViewModel;

import com.brirarix.picture.core.data.buy.BuyViewModel;
import com.brirarix.picture.login.LoginViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LoginToggleAction implements Function0 {
    public final boolean flag;
    public final ViewModel viewModel;
    public final int kind;

    public LoginToggleAction(boolean flag, BuyViewModel buyViewModel) {
        this.kind = 1;
        this.flag = flag;
        this.viewModel = buyViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Example: flag true (currently agreed) writes false, unchecking the box.
                boolean agreed = !this.flag;
                LoginViewModel loginViewModel = (LoginViewModel) this.viewModel;
                loginViewModel.agreeState.setValue(Boolean.valueOf(agreed));
                return Unit.INSTANCE;
            default:
                // A false flag blocks the caller's action and shows the prompt; a true flag lets
                // it go on.
                if (!this.flag) {
                    ((BuyViewModel) this.viewModel).promptShown.setValue(Boolean.TRUE);
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
        }
    }

    public LoginToggleAction(LoginViewModel loginViewModel, boolean flag) {
        this.kind = 0;
        this.viewModel = loginViewModel;
        this.flag = flag;
    }
}
