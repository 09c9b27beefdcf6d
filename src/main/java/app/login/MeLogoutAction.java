/*
 * Function0 for the "me" area with three kinds. Kind 0 and every kind from 2 up go back: they pop
 * ChatSession history when it has entries, and otherwise finish the hosting Activity. A null
 * session goes straight to finish. Kind 1, set only by the MeViewModel constructor, passes the
 * LOGOUT menu item, the context and the session to MeViewModel.handleMenuAction.
 */
package app.login;

import android.app.Activity;
import android.content.Context;

import com.brirarix.picture.core.home.tab.me.MeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.util.ActivityUtil;
import app.me.settings.MenuItem;
import app.navigation.ChatSession;

public final class MeLogoutAction implements Function0 {
    /**
     * May be null; the back paths then fall through to finishing the Activity.
     */
    public final ChatSession callback;
    public final Context context;
    public final int kind;

    public MeLogoutAction(ChatSession chatSession, Context context, int kind) {
        this.kind = kind;
        this.callback = chatSession;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChatSession chatSession = this.callback;
                // Go back inside the session if possible, otherwise close the screen
                if (chatSession == null || !chatSession.history.hasEntries()) {
                    Activity activity = ActivityUtil.findActivity(this.context);
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    chatSession.goBack();
                }
                return Unit.INSTANCE;
            case 1:
                MenuItem menuItem = MenuItem.LOGOUT;
                // The context and session are forwarded as they are; the logout itself happens in
                // handleMenuAction.
                MeViewModel.handleMenuAction(this.context, this.callback, menuItem);
                return Unit.INSTANCE;
            default:
                ChatSession chatSession2 = this.callback;
                // Same back rule as kind 0: pop session history when it has entries, otherwise
                // finish the Activity, doing nothing when none is found.
                if (chatSession2 == null || !chatSession2.history.hasEntries()) {
                    Activity activity2 = ActivityUtil.findActivity(this.context);
                    if (activity2 != null) {
                        activity2.finish();
                    }
                } else {
                    chatSession2.goBack();
                }
                return Unit.INSTANCE;
        }
    }

    public MeLogoutAction(MeViewModel meViewModel, Context context, ChatSession chatSession) {
        this.kind = 1;
        this.context = context;
        this.callback = chatSession;
    }
}
