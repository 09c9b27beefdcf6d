/*
 * A click handler that forwards a boolean from a shared checked state to a result callback,
 * reports the click by name, and drops repeated clicks. The time of the last accepted click lives
 * in a MutableLongState supplied by the caller. Handlers built with the same holder therefore
 * share one debounce window.
 */
package app.ui.widget;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import bank.detect.BankRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

// Click handlers ignoring clicks within 500 ms of the last one; each reports its click.
// variant: 0 passes the current checked value on, any other variant passes its inverse.
public final class DebouncedToggleAction implements Function0 {

    /**
     * Selects the branch in invoke. 0 forwards the checked value unchanged, and any other value
     * forwards its negation.
     */
    public final int variant;
    public final MutableLongState lastClickTime;
    public final Function1 onResult;
    public final MutableState checkedState;

    public DebouncedToggleAction(MutableLongState lastClickTime, Function1 onResult, MutableState checkedState, int variant) {
        this.variant = variant;
        this.lastClickTime = lastClickTime;
        this.onResult = onResult;
        this.checkedState = checkedState;
    }

    @Override // functions.ComposeNodeFactory
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 onResult = this.onResult;
        MutableState checkedState = this.checkedState;
        MutableLongState lastClickTime = this.lastClickTime;
        switch (this.variant) {
            case 0:
                long now = SystemClock.uptimeMillis();
                // A click is accepted only when at least 500 ms of uptime have passed since the
                // last accepted one. With 1000 stored, a click at 1400 gives 900 and is ignored,
                // while a click at 1500 gives 1000 and is taken.
                if (now - 500 >= lastClickTime.getLongValue()) {
                    Boolean checked = (Boolean) checkedState.getValue();
                    checked.booleanValue();
                    onResult.invoke(checked);
                    // The time is stored only after a click is taken, so ignored clicks do not
                    // extend the window.
                    lastClickTime.setLongValue(now);
                    BankRegistry bankRegistry = BankRegistry.INSTANCE;
                    BankRegistry.reportClick("\u5f39\u7a97-\u6211\u77e5\u9053\u4e86");
                }
                return unit;
            default:
                long now2 = SystemClock.uptimeMillis();
                if (now2 - 500 >= lastClickTime.getLongValue()) {
                    // True sends false and false sends true. The state itself is not written here;
                    // only the callback receives the new value.
                    onResult.invoke(Boolean.valueOf(true ^ ((Boolean) checkedState.getValue()).booleanValue()));
                    lastClickTime.setLongValue(now2);
                    BankRegistry bankRegistry2 = BankRegistry.INSTANCE;
                    BankRegistry.reportClick("\u652f\u4ed8\u9875-\u540c\u610f\u534f\u8bae");
                }
                return unit;
        }
    }
}
