/*
 * Click handler that, outside the throttle window, passes $trackingTag to the one-argument
 * callback, records the click time in the shared MutableLongState and reports $text to
 * BankRegistry. $kind comes from the caller, but every value, zero or not, gives the same
 * behaviour.
 */
package app.ui.component;

import kotlin.Unit;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import bank.detect.BankRegistry;

public final class ThrottledStringAction implements kotlin.jvm.functions.Function0<Unit> {
    public final int $kind;
    public final kotlin.jvm.functions.Function1 $onClick;
    public final MutableLongState $state;
    public final String $text;
    public final String $trackingTag;

    public ThrottledStringAction(String text, MutableLongState mutableLongState, kotlin.jvm.functions.Function1 onClick, String trackingTag, int kind) {
        this.$kind = kind;
        this.$state = mutableLongState;
        this.$text = text;
        this.$onClick = onClick;
        this.$trackingTag = trackingTag;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        String text = this.$text;
        String trackingTag = this.$trackingTag;
        kotlin.jvm.functions.Function1 onClick = this.$onClick;
        MutableLongState mutableLongState = this.$state;
        // each branch ignores clicks within 500 ms of the last handled one
        switch (this.$kind) {
            case 0: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // With the stored time at 800, a click at 1250 gives 750, which is below 800, so
                // it is dropped; a click at 1300 gives 800 and is handled.
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    // The callback receives $trackingTag while the report uses $text, so the two
                    // strings can differ for each button.
                    onClick.invoke(trackingTag);
                    // Because the time is recorded after the callback, a throw inside it leaves
                    // the throttle state untouched.
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick(text);
                }
                break;
            }
            default: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    onClick.invoke(trackingTag);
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
