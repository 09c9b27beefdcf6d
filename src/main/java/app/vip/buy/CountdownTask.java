/*
 * Timer task that publishes a purchase countdown into a view model's countdownFlow, for
 * VipBuyViewModel in mode 0 and BuyViewModel otherwise. Once the model's end time has passed, it
 * clears countdownRunning, cancels itself and calls refresh, then still publishes the remaining
 * value.
 */
package app.vip.buy;

import android.os.SystemClock;

import androidx.lifecycle.ViewModel;

import com.brirarix.picture.core.data.buy.BuyViewModel;
import com.brirarix.picture.core.vip.VipBuyViewModel;

import java.util.TimerTask;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CountdownTask extends TimerTask {
    public final int mode;
    public final ViewModel viewModel;

    public CountdownTask(ViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Publishes the remaining time; once the end time has passed, stops the timer and refreshes
        switch (mode) {
            case 0:
                {
                    // Mode 0 measures wall-clock time, so the VipBuyViewModel end time must be on
                    // that clock; the other mode measures uptime and needs its end time on the
                    // uptime clock.
                    long currentTimeMillis = System.currentTimeMillis();
                    VipBuyViewModel model = (VipBuyViewModel) this.viewModel;
                    if (model.countdownEndTime < currentTimeMillis) {
                        model.countdownRunning = false;
                        // cancel stops future runs of this task; the current run carries on to the
                        // publish below.
                        cancel();
                        model.refresh();
                    }
                    // Example: with end 10000 and now 9000 the task publishes 1000; at now 10250
                    // it stops, refreshes and publishes -250, so readers see a negative value
                    // after expiry.
                    Long remaining = model.countdownEndTime - currentTimeMillis;
                    MutableStateFlow flow = model.countdownFlow;
                    flow.setValue(remaining);
                    return;
                }
            default:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    BuyViewModel model = (BuyViewModel) this.viewModel;
                    if (model.countdownEndTime < uptimeMillis) {
                        model.countdownRunning = false;
                        cancel();
                        model.refresh();
                    }
                    Long remaining = model.countdownEndTime - uptimeMillis;
                    MutableStateFlow flow = model.countdownFlow;
                    flow.setValue(remaining);
                    return;
                }
        }
    }
}
