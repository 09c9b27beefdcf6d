/*
 * Click handler for Compose buttons that drops repeated taps. The time of the last accepted click
 * is kept in a MutableLongState supplied by the caller, so the window survives recomposition and
 * is shared by every instance built on the same state. Time comes from SystemClock.uptimeMillis,
 * which only moves forward and does not jump when the wall clock changes. An accepted click runs
 * the action first, then stores the time, then reports the click.
 */
package app.ui.lazy;

import android.os.SystemClock;
import kotlin.Unit;

import androidx.compose.runtime.MutableLongState;

import app.tracking2.EventType;
import app.tracking2.TrackBean;
import bank.detect.BankRegistry;

/**
 * ThrottledClickAction - ignores clicks within 500 ms of the last one, otherwise runs
 * the wrapped action and reports the click. The kind selects the reported label.
 */
public final class ThrottledClickAction implements kotlin.jvm.functions.Function0<Unit> {
    public final int kind;
    /**
     * Time of the last accepted click in uptime milliseconds, read and written on each click. If
     * it starts at 0, the first click passes as soon as uptime reaches 500 ms.
     */
    public final MutableLongState lastClickTime;
    public final kotlin.jvm.functions.Function0 onClick;

    public ThrottledClickAction(MutableLongState lastClickTime, kotlin.jvm.functions.Function0 onClick, int kind) {
        this.kind = kind;
        this.lastClickTime = lastClickTime;
        this.onClick = onClick;
    }

    @Override
    public Unit invoke() {
        Unit unit;
        // Copied into a local so every branch calls the same action.
        kotlin.jvm.functions.Function0 left = onClick;
        switch (kind) {
            case 0:
                long now = SystemClock.uptimeMillis();
                // A click is accepted once at least 500 ms have passed. With the last click at
                // 10000, a click at 10499 is dropped and one at 10500 runs. Dropped clicks do not
                // update the stored time, so the window counts from the last accepted click.
                if (now - 500 >= lastClickTime.getLongValue()) {
                    // If the action throws, the time is not stored and the click is not reported,
                    // so the next tap is accepted.
                    left.invoke();
                    lastClickTime.setLongValue(now);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("词库-确认");
                }
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 1:
                now = SystemClock.uptimeMillis();
                if (now - 500 >= lastClickTime.getLongValue()) {
                    // Only this kind sends an extra tracking event, and it sends it before the
                    // action runs.
                    TrackBean.track(new TrackBean(EventType.EVENT, "close_ai_guide", null));
                    left.invoke();
                    lastClickTime.setLongValue(now);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("主页-ai弹窗-关闭");
                }
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 2:
                now = SystemClock.uptimeMillis();
                if (now - 500 >= lastClickTime.getLongValue()) {
                    left.invoke();
                    lastClickTime.setLongValue(now);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("r1");
                }
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 3:
                now = SystemClock.uptimeMillis();
                if (now - 500 >= lastClickTime.getLongValue()) {
                    left.invoke();
                    lastClickTime.setLongValue(now);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("协议二次确认-取消");
                }
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 4:
                now = SystemClock.uptimeMillis();
                if (now - 500 >= lastClickTime.getLongValue()) {
                    left.invoke();
                    lastClickTime.setLongValue(now);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("拒绝权限");
                }
                unit = kotlin.Unit.INSTANCE;
                return unit;
            // Any kind above 4 or below 0 ends up here and reports the same label as kind 3.
            default:
                now = SystemClock.uptimeMillis();
                if (now - 500 >= lastClickTime.getLongValue()) {
                    left.invoke();
                    lastClickTime.setLongValue(now);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("协议二次确认-取消");
                }
                unit = kotlin.Unit.INSTANCE;
                return unit;
        }
    }
}
