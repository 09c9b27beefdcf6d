/*
 * Throttled selection handler for a payment type. It passes payType to clickAction and reports tag
 * as a click stat, but only when 500 ms of uptime have passed since the last accepted click. Both
 * modes run the same steps.
 */
package app.vip.buy;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.pay.PayType;
import bank.detect.BankRegistry;

public final class ThrottledClickAction implements Function0 {
    public final int mode;
    public final String tag;
    /**
     * Shared throttle state: handlers built with the same MutableLongState block each other's
     * clicks within the window.
     */
    public final MutableLongState lastClickTime;
    public final Function1 clickAction;
    public final PayType payType;

    public ThrottledClickAction(String tag, MutableLongState lastClickTime, Function1 clickAction, PayType payType, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.lastClickTime = lastClickTime;
        this.clickAction = clickAction;
        this.payType = payType;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String stat = this.tag;
        Function1 action = this.clickAction;
        PayType callback = this.payType;
        MutableLongState lastClick = this.lastClickTime;
        switch (mode) {
            case 0:
                {
                    long currentTime = SystemClock.uptimeMillis();
                    // Ignore clicks within 500 ms of the previous one
                    if (currentTime - 500 >= lastClick.getLongValue()) {
                        // Example: last accepted at 2000, a click at 2400 is dropped because 1900
                        // < 2000, and one at 2500 runs because 2000 >= 2000. Only accepted clicks
                        // update lastClick.
                        action.invoke(callback);
                        lastClick.setLongValue(currentTime);
                        // The stat is sent after the action and the time update, so an action that
                        // throws skips both.
                        BankRegistry.reportClick(stat);
                    }
                    return unit;
                }
            default:
                {
                    long currentTime = SystemClock.uptimeMillis();
                    if (currentTime - 500 >= lastClick.getLongValue()) {
                        action.invoke(callback);
                        lastClick.setLongValue(currentTime);
                        BankRegistry.reportClick(stat);
                    }
                    return unit;
                }
        }
    }
}
