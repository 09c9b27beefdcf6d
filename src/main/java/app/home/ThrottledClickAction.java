/*
 * Several instances that hold the same MutableLongState throttle one another, because the
 * timestamp lives in that shared state rather than in this object. The clock is
 * SystemClock.uptimeMillis, which does not advance during deep sleep. onClick runs before the
 * timestamp is written, so if it throws, the time stays unchanged and reportClick is never
 * reached.
 */
package app.home;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import bank.detect.BankRegistry;

/**
 * 带防抖的点击处理。
 * 距上次点击不少于 500 毫秒时才调用 `onClick(index)`，
 * 随后记录本次点击时间，并以 `tag` 调用 `reportClick` 上报点击事件。
 * 返回 Unit。
 */
public final class ThrottledClickAction implements Function0<Unit> {
    /**
     * Used only for reporting, and only when a click gets through.
     */
    public final String tag;
    /**
     * Holds uptime in milliseconds; with a start value of 0, the first click passes once uptime
     * reaches 500.
     */
    public final MutableLongState lastClickTime;
    /**
     * Called with index boxed as an Integer; whatever it returns is discarded.
     */
    public final Function1 onClick;
    public final int index;
    /**
     * Selects a switch branch, but every branch runs the same steps, so any int behaves the same.
     */
    public final int kind;

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        String tag = this.tag;
        Function1 onClick = this.onClick;
        int index = this.index;
        MutableLongState lastClickTime = this.lastClickTime;
        long uptimeMillis;
        switch (this.kind) {
            // Example: with 1000 stored, a click at 1400 gives 900 < 1000 and is dropped without
            // touching the time, so the window counts from the last accepted click, not the last
            // attempt. A click at 1500 gives 1000 >= 1000 and passes.
            case 0:
                // 获取当前时间（毫秒）
                uptimeMillis = SystemClock.uptimeMillis();
                // 检查距上次点击是否已达到阈值（500ms）
                if ((uptimeMillis - 500 >= lastClickTime.getLongValue())) {
                    // 调用点击回调
                    onClick.invoke(index);
                    // 更新上次点击时间
                    lastClickTime.setLongValue(uptimeMillis);

                    // 上报点击埋点
                    BankRegistry bankRegistry = BankRegistry.instance;
                    //noinspection DataFlowIssue
                    BankRegistry.reportClick(tag);
                }
                // 返回 Unit 表示函数执行完毕
                return unit;
            // Kinds 1 to 6 and default repeat kind 0 step for step; a change to the throttle has
            // to be made in every branch to keep them alike.
            case 1:
                // 获取当前时间（毫秒）
                uptimeMillis = SystemClock.uptimeMillis();
                // 检查距上次点击是否已达到阈值（500ms）
                if ((uptimeMillis - 500 >= lastClickTime.getLongValue())) {
                    // 调用点击回调
                    onClick.invoke(index);
                    // 更新上次点击时间
                    lastClickTime.setLongValue(uptimeMillis);

                    // 上报点击埋点
                    BankRegistry bankRegistry = BankRegistry.instance;
                    //noinspection DataFlowIssue
                    BankRegistry.reportClick(tag);
                }
                // 返回 Unit 表示函数执行完毕
                return unit;
            case 2:
                // 获取当前时间（毫秒）
                uptimeMillis = SystemClock.uptimeMillis();
                // 检查距上次点击是否已达到阈值（500ms）
                if ((uptimeMillis - 500 >= lastClickTime.getLongValue())) {
                    // 调用点击回调
                    onClick.invoke(index);
                    // 更新上次点击时间
                    lastClickTime.setLongValue(uptimeMillis);

                    // 上报点击埋点
                    BankRegistry bankRegistry = BankRegistry.instance;
                    //noinspection DataFlowIssue
                    BankRegistry.reportClick(tag);
                }
                // 返回 Unit 表示函数执行完毕
                return unit;
            case 3:
                // 获取当前时间（毫秒）
                uptimeMillis = SystemClock.uptimeMillis();
                // 检查距上次点击是否已达到阈值（500ms）
                if ((uptimeMillis - 500 >= lastClickTime.getLongValue())) {
                    // 调用点击回调
                    onClick.invoke(index);
                    // 更新上次点击时间
                    lastClickTime.setLongValue(uptimeMillis);

                    // 上报点击埋点
                    BankRegistry bankRegistry = BankRegistry.instance;
                    //noinspection DataFlowIssue
                    BankRegistry.reportClick(tag);
                }
                // 返回 Unit 表示函数执行完毕
                return unit;
            case 4:
                // 获取当前时间（毫秒）
                uptimeMillis = SystemClock.uptimeMillis();
                // 检查距上次点击是否已达到阈值（500ms）
                if ((uptimeMillis - 500 >= lastClickTime.getLongValue())) {
                    // 调用点击回调
                    onClick.invoke(index);
                    // 更新上次点击时间
                    lastClickTime.setLongValue(uptimeMillis);

                    // 上报点击埋点
                    BankRegistry bankRegistry = BankRegistry.instance;
                    //noinspection DataFlowIssue
                    BankRegistry.reportClick(tag);
                }
                // 返回 Unit 表示函数执行完毕
                return unit;
            case 5:
                // 获取当前时间（毫秒）
                uptimeMillis = SystemClock.uptimeMillis();
                // 检查距上次点击是否已达到阈值（500ms）
                if ((uptimeMillis - 500 >= lastClickTime.getLongValue())) {
                    // 调用点击回调
                    onClick.invoke(index);
                    // 更新上次点击时间
                    lastClickTime.setLongValue(uptimeMillis);

                    // 上报点击埋点
                    BankRegistry bankRegistry = BankRegistry.instance;
                    //noinspection DataFlowIssue
                    BankRegistry.reportClick(tag);
                }
                // 返回 Unit 表示函数执行完毕
                return unit;
            case 6:
                // 获取当前时间（毫秒）
                uptimeMillis = SystemClock.uptimeMillis();
                // 检查距上次点击是否已达到阈值（500ms）
                if ((uptimeMillis - 500 >= lastClickTime.getLongValue())) {
                    // 调用点击回调
                    onClick.invoke(index);
                    // 更新上次点击时间
                    lastClickTime.setLongValue(uptimeMillis);

                    // 上报点击埋点
                    BankRegistry bankRegistry = BankRegistry.instance;
                    //noinspection DataFlowIssue
                    BankRegistry.reportClick(tag);
                }
                // 返回 Unit 表示函数执行完毕
                return unit;
            // Also taken for negative kinds and for any kind above 6.
            default:
                // 获取当前时间（毫秒）
                uptimeMillis = SystemClock.uptimeMillis();
                // 检查距上次点击是否已达到阈值（500ms）
                if ((uptimeMillis - 500 >= lastClickTime.getLongValue())) {
                    // 调用点击回调
                    onClick.invoke(index);
                    // 更新上次点击时间
                    lastClickTime.setLongValue(uptimeMillis);

                    // 上报点击埋点
                    BankRegistry bankRegistry = BankRegistry.instance;
                    //noinspection DataFlowIssue
                    BankRegistry.reportClick(tag);
                }
                // 返回 Unit 表示函数执行完毕
                return unit;
        }
    }

    /**
     * No argument is checked here: a null lastClickTime fails on the first invoke, and a null
     * onClick fails on the first click that passes the threshold.
     */
    public ThrottledClickAction(String tag, MutableLongState lastClickTime, Function1 onClick, int index, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.lastClickTime = lastClickTime;
        this.onClick = onClick;
        this.index = index;
    }
}
