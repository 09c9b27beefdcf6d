/*
 * Throttled close handler for purchase-page dialogs. Each mode invokes clickAction with false and
 * records a click stat, but only if at least 500 ms of uptime have passed since the last accepted
 * click. The lastClickTime state is passed in, so handlers built with the same MutableLongState
 * share one throttle window. Mode 0 also records a "dialog_close" close click, mode 4 and the
 * default use their own stat strings, and modes 1, 2, 3 and 5 report the same stat as mode 0.
 */
package app.vip.buy;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import bank.detect.BankRegistry;

public final class BuyButtonBoxUpdater implements Function0 {
    public final int mode;
    /**
     * Uptime in milliseconds of the last accepted click, written only when a click passes the
     * throttle.
     */
    public final MutableLongState lastClickTime;
    public final Function1 clickAction;

    public BuyButtonBoxUpdater(MutableLongState lastClickTime, Function1 clickAction, int mode) {
        this.mode = mode;
        this.lastClickTime = lastClickTime;
        this.clickAction = clickAction;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 action = this.clickAction;
        MutableLongState lastClick = this.lastClickTime;
        // Each mode closes the dialog, throttled to one click per 500 ms, and reports its own stat
        switch (this.mode) {
            case 0:
                {
                    // uptimeMillis is monotonic, so changing the wall clock cannot open or close
                    // the throttle window.
                    long currentTime = SystemClock.uptimeMillis();
                    // Example: last accepted at 1000, a click at 1400 gives 900 < 1000 and is
                    // dropped; a click at 1500 gives 1000 >= 1000 and runs. Dropped clicks leave
                    // lastClick alone, so they do not extend the window.
                    if (currentTime - 500 >= lastClick.getLongValue()) {
                        BankRegistry.reportCloseClick("dialog_close");
                        action.invoke(Boolean.FALSE);
                        // The time is stored after the action returns; if the action throws,
                        // lastClick keeps its old value and the next click is not held back.
                        lastClick.setLongValue(currentTime);
                        BankRegistry.reportClick("支付页-拦截弹窗-关闭");
                    }
                    return unit;
                }
            case 1:
                {
                    long currentTime = SystemClock.uptimeMillis();
                    if (currentTime - 500 >= lastClick.getLongValue()) {
                        action.invoke(Boolean.FALSE);
                        lastClick.setLongValue(currentTime);
                        BankRegistry.reportClick("支付页-拦截弹窗-关闭");
                    }
                    return unit;
                }
            case 2:
                {
                    long currentTime = SystemClock.uptimeMillis();
                    if (currentTime - 500 >= lastClick.getLongValue()) {
                        action.invoke(Boolean.FALSE);
                        lastClick.setLongValue(currentTime);
                        BankRegistry.reportClick("支付页-拦截弹窗-关闭");
                    }
                    return unit;
                }
            case 3:
                {
                    long currentTime = SystemClock.uptimeMillis();
                    if (currentTime - 500 >= lastClick.getLongValue()) {
                        action.invoke(Boolean.FALSE);
                        lastClick.setLongValue(currentTime);
                        BankRegistry.reportClick("支付页-拦截弹窗-关闭");
                    }
                    return unit;
                }
            case 4:
                {
                    long currentTime = SystemClock.uptimeMillis();
                    if (currentTime - 500 >= lastClick.getLongValue()) {
                        action.invoke(Boolean.FALSE);
                        lastClick.setLongValue(currentTime);
                        BankRegistry.reportClick("vip-pop-mail-close");
                    }
                    return unit;
                }
            case 5:
                {
                    long currentTime = SystemClock.uptimeMillis();
                    if (currentTime - 500 >= lastClick.getLongValue()) {
                        action.invoke(Boolean.FALSE);
                        lastClick.setLongValue(currentTime);
                        BankRegistry.reportClick("支付页-拦截弹窗-关闭");
                    }
                    return unit;
                }
            default:
                {
                    long currentTime = SystemClock.uptimeMillis();
                    if (currentTime - 500 >= lastClick.getLongValue()) {
                        action.invoke(Boolean.FALSE);
                        lastClick.setLongValue(currentTime);
                        // The default branch covers every mode above 5 and reports a stat that
                        // differs from the other branches.
                        BankRegistry.reportClick("支付页-拦截弹窗-原价购买");
                    }
                    return unit;
                }
        }
    }
}
