/*
 * Debounced handler that flips an agreement checkbox. When at least 500 ms of uptime have passed
 * since the last accepted click, it stores the negation of the captured checked value in the view
 * model's agreement state, records the click time in the shared MutableLongState and reports the
 * click with a fixed label. Kinds 0 and 1 write a VipBuyViewModel's agreed state; any other kind
 * writes a LoginViewModel's agreeState.
 */
package app.vip.buy;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;
import androidx.lifecycle.ViewModel;

import com.brirarix.picture.core.vip.VipBuyViewModel;
import com.brirarix.picture.login.LoginViewModel;

import bank.detect.BankRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebouncedAgreementClick implements Function0 {
    public final int kind;
    /**
     * Holds the uptime of the last accepted click; it outlives this instance, so the debounce
     * spans handlers rebuilt on recomposition.
     */
    public final MutableLongState lastClickTime;
    /**
     * Typed as plain ViewModel; the cast in invoke must match kind or it throws
     * ClassCastException.
     */
    public final ViewModel viewModel;
    public final boolean checked;

    public DebouncedAgreementClick(MutableLongState lastClickTime, ViewModel viewModel, boolean checked, int kind) {
        this.kind = kind;
        this.lastClickTime = lastClickTime;
        this.viewModel = viewModel;
        this.checked = checked;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // clicks within 500 ms of the previous accepted click are ignored
        switch (this.kind) {
            case 0:
                long uptimeMillis = SystemClock.uptimeMillis();
                MutableLongState mutableLongState = this.lastClickTime;
                // Example: last accepted at 1000; a click at 1400 gives 900 < 1000 and is ignored;
                // a click at 1500 gives 1000 >= 1000 and is accepted. Uptime does not follow
                // wall-clock changes.
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    ((VipBuyViewModel) this.viewModel).getAgreed().setValue(Boolean.valueOf(!this.checked));
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry.INSTANCE.reportClick("支付页-同意协议");
                }
                return Unit.INSTANCE;
            case 1:
                long uptimeMillis2 = SystemClock.uptimeMillis();
                MutableLongState mutableLongState2 = this.lastClickTime;
                if (uptimeMillis2 - 500 >= mutableLongState2.getLongValue()) {
                    ((VipBuyViewModel) this.viewModel).getAgreed().setValue(Boolean.valueOf(!this.checked));
                    mutableLongState2.setLongValue(uptimeMillis2);
                    BankRegistry.INSTANCE.reportClick("支付页-同意协议");
                }
                return Unit.INSTANCE;
            default:
                long uptimeMillis3 = SystemClock.uptimeMillis();
                MutableLongState mutableLongState3 = this.lastClickTime;
                if (uptimeMillis3 - 500 >= mutableLongState3.getLongValue()) {
                    ((LoginViewModel) this.viewModel).agreeState.setValue(Boolean.valueOf(!this.checked));
                    mutableLongState3.setLongValue(uptimeMillis3);
                    BankRegistry.INSTANCE.reportClick("登录页-协议-同意");
                }
                return Unit.INSTANCE;
        }
    }
}
