/*
 * Click handler with a 500 ms debounce and two behaviours chosen by kind. kind 0 closes the
 * Activity found from the stored context. Every other kind starts the login flow through
 * AccountManager, but only while the user repository reports no logged-in user. Both paths record
 * the click time and report a label, even when nothing else happens, for example when no Activity
 * is found or the user is already logged in.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import com.brirarix.picture.login.LoginActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.util.ActivityUtil;
import bank.detect.BankRegistry;
import user.UserComponents;
import picture.util.MediaStoreWriter;

public final class LoginDismissAction implements Function0 {
    public final Context context;
    /**
     * Uptime of the last accepted click; holding it in MutableLongState lets it persist across
     * recompositions of the caller.
     */
    public final MutableLongState lastClickTime;
    public final int kind;

    public LoginDismissAction(MutableLongState mutableLongState, Context context, int kind) {
        this.kind = kind;
        this.lastClickTime = mutableLongState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        MutableLongState mutableLongState = this.lastClickTime;
        switch (this.kind) {
            case 0:
                long uptimeMillis = SystemClock.uptimeMillis();
                // Ignore clicks within 500 ms of the previous one
                if (uptimeMillis - 500 >= mutableLongState.getLongValue()) {
                    // A null result skips finish, but the click is still recorded and reported
                    // below.
                    Activity activity = ActivityUtil.findActivity(context);
                    if (activity != null) {
                        activity.finish();
                    }
                    mutableLongState.setLongValue(uptimeMillis);
                    BankRegistry bankRegistry = BankRegistry.instance;
                    BankRegistry.reportClick("登录弹窗-背景");
                }
                return unit;
            default:
                long uptimeMillis2 = SystemClock.uptimeMillis();
                if (uptimeMillis2 - 500 >= mutableLongState.getLongValue()) {
                    // The login state is read at click time, not at construction, so a login
                    // completed since then suppresses the login flow.
                    if (!UserComponents.getUserRepository().isLoggedIn()) {
                        // The login page (LoginActivity) opens through AccountManager.
                        account.AccountManager.startLogin(context);
                    }
                    // Updated after the login flow starts, so taps within the next 500 ms cannot
                    // open it a second time.
                    mutableLongState.setLongValue(uptimeMillis2);
                    BankRegistry bankRegistry2 = BankRegistry.instance;
                    BankRegistry.reportClick("我的-登录");
                }
                return unit;
        }
    }
}
