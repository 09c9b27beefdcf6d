/*
 * Click handler for several screens, chosen by $kind. It drops repeat clicks, runs one navigation
 * or VipPageLauncher action through the captured ChatSession, stores the click time in the shared
 * MutableLongState and reports a fixed tracking label to BankRegistry. The shared time state is
 * what links successive clicks, so buttons that share one state also share the throttle. Kinds 0
 * and 2 navigate only when the session is non-null, but they still record the time and report the
 * click.
 */
package app.ui.component;

import kotlin.Unit;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import vippage.VipPageLauncher;
import app.me.settings.SettingScreen;
import app.navigation.ChatSession;
import app.navigation.ResultDispatcher;
import app.pay.PayFrom;

import bank.detect.BankRegistry;

public final class ClickTrackingAction implements kotlin.jvm.functions.Function0 {
    public final int $kind;
    public final MutableLongState $lastClickTime;
    public final ChatSession $listener;

    public ClickTrackingAction(MutableLongState mutableLongState, ChatSession chatSession, int kind) {
        this.$kind = kind;
        this.$lastClickTime = mutableLongState;
        this.$listener = chatSession;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableLongState mutableLongState = this.$lastClickTime;
        int kind = this.$kind;
        ChatSession chatSession = this.$listener;
        // each branch ignores clicks within 500 ms of the last handled one
        switch (kind) {
            case 0: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Example: with a stored time of 1000, a click at 1400 gives 900, which is below
                // 1000, so it is dropped; a click at 1500 gives 1000 and passes.
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    if (chatSession != null) {
                        chatSession.navigateHome();
                    }
                    // The time is stored after the action runs, so if the action throws, no time
                    // is recorded and no click is reported.
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("结果页-返回首页");
                }
                break;
            }
            case 1: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    // Kinds 1 and 3 both open the VipPageLauncher page with the session and differ
                    // only in the source tag, the boolean flag and the PayFrom value.
                    VipPageLauncher.INSTANCE.open(this.$listener, "me_banner", false, PayFrom.BANNER, "", "");
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("我的-vip");
                }
                break;
            }
            case 2: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    if (chatSession != null) {
                        chatSession.navigate(new SettingScreen());
                    }
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("我的-设置");
                }
                break;
            }
            case 3: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    VipPageLauncher.INSTANCE.open(this.$listener, "refund", true, PayFrom.REFUND, "", "");
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("退款页-成为vip");
                }
                break;
            }
            // Every kind other than 0 to 3, including negative ones, lands here and hands the
            // session to ResultDispatcher.
            default: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    ResultDispatcher.dispatchResult(chatSession);
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry registry = BankRegistry.instance;
                    BankRegistry.reportClick("退款页-二次弹窗-关闭");
                }
                break;
            }
        }
        return unit;
    }
}
