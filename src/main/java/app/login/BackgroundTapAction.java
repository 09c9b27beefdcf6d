/*
 * Tap handler for background areas whose only effect is to report a click label to BankRegistry. A
 * 500 ms debounce is kept in a shared MutableLongState. kind 0 reports one label, and every other
 * kind reports a second one.
 */
package app.login;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import bank.detect.BankRegistry;

public final class BackgroundTapAction implements Function0 {
    /**
     * Uptime of the last accepted tap; shared with the caller so the debounce outlives this
     * object.
     */
    public final MutableLongState clickTime;
    public final int kind;

    public BackgroundTapAction(MutableLongState mutableLongState, int kind) {
        this.kind = kind;
        this.clickTime = mutableLongState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableLongState mutableLongState = this.clickTime;
        switch (this.kind) {
            case 0:
                long uptimeMillis = SystemClock.uptimeMillis();
                // Debounce: with the last tap at 1000 ms, a tap at 1400 gives 900 < 1000 and is
                // ignored, while a tap at 1500 gives 1000 >= 1000 and is accepted.
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry bankRegistry = BankRegistry.instance;
                    BankRegistry.reportClick("登录弹窗-弹窗空白");
                }
                return unit;
            default:
                long uptimeMillis2 = SystemClock.uptimeMillis();
                if (uptimeMillis2 - 500 >= mutableLongState.getLongValue()) {
                    mutableLongState.setLongValue(uptimeMillis2);
                    BankRegistry bankRegistry2 = BankRegistry.instance;
                    BankRegistry.reportClick("bottom-background");
                }
                return unit;
        }
    }
}
