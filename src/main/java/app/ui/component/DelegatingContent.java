/*
 * Restart callback that re-invokes one of two composables with stored arguments: kind 0 calls
 * ChatThinkingItem with $shape as a String, and any other kind calls ScaffoldContent with $shape
 * as a Modifier.
 */
package app.ui.component;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bririvel.KouBoScaffold;

public final class DelegatingContent implements Function2 {
    public final boolean $isGenerating;
    public final Object $shape;
    public final int $kind;

    public DelegatingContent(int changed, boolean isGenerating, int kind, Object shape) {
        this.$kind = kind;
        this.$shape = shape;
        this.$isGenerating = isGenerating;
        this.$$changed = changed;
    }

    public final int $$changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.$kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                // The incoming mask is only dereferenced, so a null argument throws; its value is
                // not used, because the stored mask drives the call.
                changed.getClass();
                // $shape must match the kind, or the cast throws ClassCastException.
                ChatItemKt.ChatThinkingItem((String) this.$shape, this.$isGenerating, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                changed.intValue();
                KouBoScaffold.ScaffoldContent((Modifier) this.$shape, this.$isGenerating, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
