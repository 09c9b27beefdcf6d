/*
 * Handles a click on a home item only when at least 500 ms of uptime have passed since the last
 * handled click. The shared MutableLongState holds that time, so all instances built with the same
 * state debounce together. A handled click notifies the view model first, then stores the time,
 * then reports the label to BankRegistry.
 */
package app.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import app.navigation.ChatSession;
import bank.detect.BankRegistry;
import com.brirarix.picture.core.data.home.HomeItemV4;
import com.brirarix.picture.core.home.tab.ai.AiTabViewModel;

// Ignores clicks that come within 500 ms of the last handled one
public final class DebouncedClick implements Function0 {
    public final AiTabViewModel viewModel;
    public final MutableLongState lastClickTime;
    public final String label;
    public final ChatSession tracker;
    public final HomeItemV4 item;
    /**
     * Selects a switch branch; every branch runs the same debounce check.
     */
    public final int mode;

    public DebouncedClick(String label, MutableLongState lastClickTime, AiTabViewModel viewModel, ChatSession tracker, HomeItemV4 item, int mode) {
        this.mode = mode;
        this.label = label;
        this.lastClickTime = lastClickTime;
        this.viewModel = viewModel;
        this.tracker = tracker;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String label = this.label;
        MutableLongState lastClickTime = this.lastClickTime;
        AiTabViewModel viewModel = this.viewModel;
        ChatSession tracker = this.tracker;
        HomeItemV4 item = this.item;
        switch (this.mode) {
            case 0:
                // Uptime is used rather than wall-clock time, so setting the system clock cannot
                // reopen or block the window.
                long uptimeMillis = SystemClock.uptimeMillis();
                // Example: last handled at 1000, a click at 1400 gives 900 >= 1000, false, so it
                // is ignored; a click at 1500 gives 1000 >= 1000, true, so exactly 500 ms is
                // enough.
                if (uptimeMillis - 500 >= lastClickTime.getLongValue()) {
                    viewModel.onItemClick(tracker, item);
                    // The time is written only after onItemClick returns, so if that call throws,
                    // the next click is not debounced against this one.
                    lastClickTime.setLongValue(uptimeMillis);
                    BankRegistry.instance.reportClick(label);
                }
                return unit;
            case 1:
                long uptimeMillis2 = SystemClock.uptimeMillis();
                if (uptimeMillis2 - 500 >= lastClickTime.getLongValue()) {
                    viewModel.onItemClick(tracker, item);
                    lastClickTime.setLongValue(uptimeMillis2);
                    BankRegistry.instance.reportClick(label);
                }
                return unit;
            case 2:
                long uptimeMillis3 = SystemClock.uptimeMillis();
                if (uptimeMillis3 - 500 >= lastClickTime.getLongValue()) {
                    viewModel.onItemClick(tracker, item);
                    lastClickTime.setLongValue(uptimeMillis3);
                    BankRegistry.instance.reportClick(label);
                }
                return unit;
            default:
                long uptimeMillis4 = SystemClock.uptimeMillis();
                if (uptimeMillis4 - 500 >= lastClickTime.getLongValue()) {
                    viewModel.onItemClick(tracker, item);
                    lastClickTime.setLongValue(uptimeMillis4);
                    BankRegistry.instance.reportClick(label);
                }
                return unit;
        }
    }
}
