/*
 * Replays ChatTab.ConversationPage with sixteen captured values when Compose recomposes it. The
 * constructor only stores its arguments; invoke hands them over in the same order, updating the
 * two changed words and passing the last int as given.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ChatScreenLambda implements Function2 {
    public final ChatTab owner;
    public final Modifier modifier;
    public final ComposableLambda content;
    public final State scrollState;
    /**
     * refreshing, errorState and loadingState are passed as the same MutableState objects each
     * time, so the page reads their current values.
     */
    public final MutableState refreshing;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final List items;
    public final List banners;
    public final Function2 header;
    public final Function0 onClick;
    public final Function0 onRetry;
    public final Function0 onScroll;
    /**
     * changedFlags and changedFlags2 are the two changed words for the page's parameters; flags is
     * handed over untouched.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int flags;

    public ChatScreenLambda(
            ChatTab owner,
            Modifier modifier,
            ComposableLambda content,
            State scrollState,
            MutableState refreshing,
            MutableState errorState,
            MutableState loadingState,
            List items,
            List banners,
            Function2 header,
            Function0 onClick,
            Function0 onRetry,
            Function0 onScroll,
            int changedFlags,
            int changedFlags2,
            int flags
    ) {
        this.owner = owner;
        this.modifier = modifier;
        this.content = content;
        this.scrollState = scrollState;
        this.refreshing = refreshing;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.items = items;
        this.banners = banners;
        this.header = header;
        this.onClick = onClick;
        this.onRetry = onRetry;
        this.onScroll = onScroll;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        // Only the first word gets bit 0, which forces the page to run; the second is updated
        // without it, e.g. changedFlags 8 becomes 9 before the update while changedFlags2 8 stays
        // 8.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The argument order must match ConversationPage's parameter order exactly, since several
        // values share the types MutableState, List and Function0 and a swap would still compile.
        this.owner.ConversationPage(
                this.modifier,
                (Function2) this.content,
                this.scrollState,
                this.refreshing,
                this.errorState,
                this.loadingState,
                this.items,
                this.banners,
                this.header,
                this.onClick,
                this.onRetry,
                this.onScroll,
                composer,
                updatedChangedFlags,
                updatedChangedFlags2,
                this.flags
        );
        return Unit.INSTANCE;
    }
}
