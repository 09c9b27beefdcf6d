/*
 * A recomposition entry point that calls VipDialogs.VipDialog again with the arguments captured
 * from its last call. flagsA carries the changed bits and gets bit 0 set through
 * updateChangedFlags, so the dialog recomposes. flagsB is passed on as stored. The composer comes
 * from invoke, whose changed argument is not read.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for VipDialogs.VipDialog.
public final class VipAgreementCheckLambda implements Function2 {

    public final boolean enabled;
    public final String label;
    public final String description;
    public final int count;
    public final long durationMillis;
    public final boolean expanded;
    public final Function1 onChange;
    public final int flagsA;
    public final int flagsB;

    /**
     * Arguments are kept in the order that VipDialog takes them.
     */
    public VipAgreementCheckLambda(boolean enabled, String label, String description, int count, long durationMillis, boolean expanded, Function1 onChange, int flagsA, int flagsB) {
        this.enabled = enabled;
        this.label = label;
        this.description = description;
        this.count = count;
        this.durationMillis = durationMillis;
        this.expanded = expanded;
        this.onChange = onChange;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 marks the call as forced.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        VipDialogs.VipDialog(this.enabled, this.label, this.description, this.count, this.durationMillis, this.expanded, this.onChange, composer, updatedFlags, this.flagsB);
        return Unit.INSTANCE;
    }
}
