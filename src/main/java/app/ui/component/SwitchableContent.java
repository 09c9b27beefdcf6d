/*
 * Restart callback that re-runs one of two composables from stored arguments. The first
 * constructor sets kind 0 for TabListKt.SimpleTabList and the second sets kind 1 for
 * ResultScreen.BottomButton. The shared fields $content, $data and $callback hold different types
 * for each kind, and invoke casts them back. Any kind other than 0 takes the BottomButton branch.
 */
package app.ui.component;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.resultscreen.ResultScreen;

import java.util.List;

public final class SwitchableContent implements Function2 {
    /**
     * Typed as kotlin.Function so it can hold either the Function1 item callback or the Function0
     * click callback.
     */
    public final kotlin.Function $callback;
    public final int $extraFlags;
    public final int $flags;
    public final int $kind;
    public final Modifier $modifier;
    public final Object $content;
    public final Object $data;

    public SwitchableContent(Modifier modifier, PaddingValues paddingValues, List list, int changed, kotlin.jvm.functions.Function1 onItem, int flags, int extraFlags) {
        this.$kind = 0;
        this.$modifier = modifier;
        this.$content = paddingValues;
        this.$data = list;
        // Here $changed is an ordinary argument of SimpleTabList, not a change mask; $flags is the
        // mask that receives the force bit.
        this.$changed = changed;
        this.$callback = onItem;
        this.$flags = flags;
        this.$extraFlags = extraFlags;
    }

    public final int $changed;

    public SwitchableContent(ResultScreen resultScreen, Modifier modifier, int changed, String text, kotlin.jvm.functions.Function0 onClick, int flags, int extraFlags) {
        this.$kind = 1;
        this.$content = resultScreen;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$data = text;
        this.$callback = onClick;
        this.$flags = flags;
        this.$extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.$kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                TabListKt.SimpleTabList(this.$modifier, (PaddingValues) this.$content, (List) this.$data, this.$changed, (kotlin.jvm.functions.Function1) this.$callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$extraFlags);
                return Unit.INSTANCE;
            default:
                ((ResultScreen) this.$content).BottomButton(this.$modifier, this.$changed, (String) this.$data, (kotlin.jvm.functions.Function0) this.$callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$extraFlags);
                return Unit.INSTANCE;
        }
    }
}
