/*
 * Click handler for the login form, with a 500 ms debounce whose timestamp is shared across kinds.
 * kind 0 clears the phone field, and every other kind requests a verification code. A request
 * starts only when the phone text is non-empty, fully matches viewModel.phonePattern, and
 * viewModel.requesting is false. The flag is set before RequestCodeJob is launched in the view
 * model's scope, and LoginRetryCoroutine clears it again after a failure.
 */
package app.login;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.ViewModelKt;

import com.brirarix.picture.login.LoginViewModel;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.compat.JavaCalls;
import bank.detect.BankRegistry;
import kotlinx.coroutines.BuildersKt;

public final class LoginClickAction2 implements Function0<Unit> {
    /**
     * Uptime of the last accepted click; both kinds read and write it.
     */
    public final MutableLongState clickTime;
    public final LoginViewModel viewModel;
    public final int kind;

    public LoginClickAction2(MutableLongState mutableLongState, LoginViewModel loginViewModel, int kind) {
        this.kind = kind;
        this.clickTime = mutableLongState;
        this.viewModel = loginViewModel;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        LoginViewModel loginViewModel = this.viewModel;
        MutableLongState mutableLongState = this.clickTime;
        switch (this.kind) {
            case 0:
                long uptimeMillis = SystemClock.uptimeMillis();
                // With the last accepted click at 2000 ms, a click at 2400 is dropped (1900 <
                // 2000) and one at 2500 clears the field.
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    loginViewModel.phoneInput.setValue(JavaCalls.textFieldValue(""));
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry bankRegistry = BankRegistry.instance;
                    BankRegistry.reportClick("登录-清空手机号");
                }
                return unit;
            default:
                long uptimeMillis2 = SystemClock.uptimeMillis();
                if (uptimeMillis2 - 500 >= mutableLongState.getLongValue()) {
                    String text = loginViewModel.phoneValue().getText();
                    // Only request a code for a well-formed number and when no request is running
                    if (!TextUtils.isEmpty(text) && Pattern.matches(loginViewModel.phonePattern, text)) {
                        // requesting blocks a second launch while a job runs, even when the taps
                        // are more than 500 ms apart.
                        if (!loginViewModel.requesting) {
                            // Set before the launch, so a click handled before the coroutine
                            // starts still sees the flag.
                            loginViewModel.requesting = true;
                            BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestCodeJob(loginViewModel, null));
                        }
                    }
                    // The timestamp and report are updated even when the number is invalid or a
                    // request is already running, so every accepted tap starts a new 500 ms
                    // window.
                    mutableLongState.setLongValue(uptimeMillis2);
                    BankRegistry bankRegistry2 = BankRegistry.instance;
                    BankRegistry.reportClick("登录-验证码");
                }
                return unit;
        }
    }
}
