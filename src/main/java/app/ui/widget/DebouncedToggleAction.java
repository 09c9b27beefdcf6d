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

    public final int variant;
    /**
     * Shared with the caller and written only when a click is accepted.
     */
    public final MutableLongState lastClickTime;
    public final Function1 onResult;
    public final MutableState checkedState;

    public DebouncedToggleAction(MutableLongState mutableLongState, Function1 composeFunction1, MutableState mutableState, int i) {
        this.variant = i;
        this.lastClickTime = mutableLongState;
        this.onResult = composeFunction1;
        this.checkedState = mutableState;
    }

    @Override // functions.ComposeNodeFactory
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 composeFunction1 = this.onResult;
        MutableState mutableState = this.checkedState;
        MutableLongState mutableLongState = this.lastClickTime;
        switch (this.variant) {
            case 0:
                // uptimeMillis is monotonic and ignores wall-clock changes, so a clock reset
                // cannot break the gap check.
                long jUptimeMillis = SystemClock.uptimeMillis();
                // A click is accepted once at least 500 ms have passed. With a last click at 1000,
                // a click at 1400 is ignored and one at 1500 is accepted.
                if (jUptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    Boolean bool = (Boolean) mutableState.getValue();
                    bool.booleanValue();
                    // The callback runs before the timestamp is stored. If it throws, the next
                    // click is not debounced.
                    composeFunction1.invoke(bool);
                    mutableLongState.setLongValue(jUptimeMillis);
                    BankRegistry bankRegistry = BankRegistry.INSTANCE;
                    BankRegistry.reportClick("\u5f39\u7a97-\u6211\u77e5\u9053\u4e86");
                }
                return unit;
            default:
                long jUptimeMillis2 = SystemClock.uptimeMillis();
                if (jUptimeMillis2 - 500 >= mutableLongState.getLongValue()) {
                    // Passes the negation on; checkedState itself is not written here.
                    composeFunction1.invoke(Boolean.valueOf(true ^ ((Boolean) mutableState.getValue()).booleanValue()));
                    mutableLongState.setLongValue(jUptimeMillis2);
                    BankRegistry bankRegistry2 = BankRegistry.INSTANCE;
                    BankRegistry.reportClick("\u652f\u4ed8\u9875-\u540c\u610f\u534f\u8bae");
                }
                return unit;
        }
    }
}
