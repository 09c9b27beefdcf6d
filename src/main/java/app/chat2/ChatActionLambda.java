/*
 * Replays one tab item composable with arguments captured at construction. The first constructor
 * sets kind 0 and stores a ChatTab with a Function0 action; the second sets kind 1 and stores a
 * String label with a Function1 action. invoke then calls ChatTab.HeaderTabItem or
 * KmWidgetKt.FunctionTabItem with the stored value, enabled flag and action.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.ui.widget.KmWidgetKt;

public final class ChatActionLambda implements Function2 {
    public final int kind;
    /**
     * Holds a ChatTab for kind 0 and a String for kind 1; the casts in invoke rely on this
     * pairing.
     */
    public final Object label;
    public final int value;
    public final boolean enabled;
    public final int changedFlags;
    /**
     * Holds either a Function0 or a Function1; invoke casts it back according to
     * kind.
     */
    public final Function action;

    public ChatActionLambda(ChatTab label, int value, boolean enabled, Function0 action, int changedFlags) {
        this.kind = 0;
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    public ChatActionLambda(int value, String label, boolean enabled, Function1 action, int changedFlags) {
        this.kind = 1;
        this.value = value;
        this.label = label;
        this.enabled = enabled;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is never read; the changed flags come from the stored changedFlags instead.
        Composer composer = (Composer) composerArg;

        int updatedChangedFlags;
        switch (this.kind) {
            case 0:
                // HeaderTabItem takes its text resource (value) first, as FunctionTabItem takes its index.
                updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((ChatTab) this.label).HeaderTabItem(this.value, this.enabled, (Function0) this.action, composer, updatedChangedFlags);
                return Unit.INSTANCE;

            default:
                // Any kind other than 0 takes this branch; OR-ing bit 0 into the stored flags
                // marks the call as forced so the item runs rather than skipping itself.
                updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                KmWidgetKt.FunctionTabItem(this.value, (String) this.label, this.enabled, (Function1) this.action, composer, updatedChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
