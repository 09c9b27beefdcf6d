/*
 * Bundles a context, a refresh callback, a coroutine scope, an item list, a list state and a
 * loading state so a tap handler can choose between login and refresh; the channel check comes
 * from VipManager and the login state from the user repository.
 */
package app.chat2;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import com.brirarix.picture.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import picture.util.MediaStoreWriter;

import app.vip.VipManager;

import user.UserComponents;

import java.util.List;

public final class LoginRefreshAction implements Function0 {
    public final Context context;
    public final Function0 onRefresh;
    public final CoroutineScope scope;
    public final List items;
    public final LazyListState listState;
    public final MutableState loading;

    public LoginRefreshAction(Context context, Function0 onRefresh, CoroutineScope scope, List items, LazyListState listState, MutableState loading) {
        this.context = context;
        this.onRefresh = onRefresh;
        this.scope = scope;
        this.items = items;
        this.listState = listState;
        this.loading = loading;
    }

    // Sends the user to login when required, otherwise refreshes and scrolls the list back to the top.
    @Override
    public final Object invoke() {
        VipManager vipManager = VipManager.INSTANCE;
        // Both conditions must hold to go to login; on any other channel, or once logged in, the
        // refresh path runs, and the login check is not evaluated when the channel check is false
        // because && short-circuits.
        if (VipManager.isHuaweiChannel() && !UserComponents.getUserRepository().isLoggedIn()) {
            // The login page (LoginActivity) opens through AccountManager.
            account.AccountManager.startLogin(this.context);
        } else {
            // The refresh callback runs first, on the caller's thread, and the scroll is launched
            // only afterwards; launch does not wait, so invoke returns before the scroll finishes.
            this.onRefresh.invoke();
            Function2<CoroutineScope, Continuation<? super Unit>, Object> scrollToTop = (s, c) -> AnimatedScrollToTopSuspendKt.AnimatedScrollToTopSuspend(this.items, this.listState, this.loading, c);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scrollToTop);
        }
        return Unit.INSTANCE;
    }
}
