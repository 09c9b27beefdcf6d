/*
 * Click handler that drops repeats within the throttle window, then runs the captured callback,
 * records the click time in the shared MutableLongState and reports $text to BankRegistry. The two
 * constructors differ only in parameter order and set $kind to 0 or 1, and both branches behave
 * the same.
 */
package app.ui.component;

import kotlin.Unit;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import bank.detect.BankRegistry;

public final class ThrottledCallbackAction implements kotlin.jvm.functions.Function0<Unit> {
    public final int $kind;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final MutableLongState $state;
    public final String $text;

    public ThrottledCallbackAction(kotlin.jvm.functions.Function0 onClick, String text, MutableLongState mutableLongState) {
        this.$kind = 0;
        this.$onClick = onClick;
        this.$text = text;
        this.$state = mutableLongState;
    }

    public ThrottledCallbackAction(String text, MutableLongState mutableLongState, kotlin.jvm.functions.Function0 onClick) {
        this.$kind = 1;
        this.$text = text;
        this.$state = mutableLongState;
        this.$onClick = onClick;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        String text = this.$text;
        kotlin.jvm.functions.Function0 onClick = this.$onClick;
        MutableLongState mutableLongState = this.$state;
        // each branch ignores clicks within 500 ms of the last handled one
        switch (this.$kind) {
            case 0: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Example: with the last click handled at 2000 ms, a click at 2300 gives 1800,
                // which is below 2000, so it is dropped; a click at 2500 gives 2000 and runs.
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    onClick.invoke();
                    // The time is stored only after onClick returns, so a throwing callback leaves
                    // the old time in place and sends no report.
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick(text);
                }
                break;
            }
            default: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    onClick.invoke();
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick(text);
                }
                break;
            }
        }
        return unit;
    }
}
