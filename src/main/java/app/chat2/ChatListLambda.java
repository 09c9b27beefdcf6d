/*
 * Replays ChatTab.TopBanner with the stored item list when Compose calls it with a composer.
 * invokeMode 0 and every other value reach the same call, so the mode does not change the outcome.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ChatListLambda implements Function2 {
    public final int invokeMode;
    public final ChatTab chatTab;
    public final List items;
    public final int flags;

    public ChatListLambda(ChatTab chatTab, List items, int flags, int invokeMode) {
        this.invokeMode = invokeMode;
        this.chatTab = chatTab;
        this.items = items;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is not read; the stored flags, with bit 0 set to force the call, are updated
        // and passed instead, e.g. flags 4 becomes 5.
        Composer composer = (Composer) composerArg;

        switch (invokeMode) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                chatTab.TopBanner(items, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                chatTab.TopBanner(items, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
