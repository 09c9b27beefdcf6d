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
     * The last two ints are flagsA and flagsB, kept from the first call for every restart.
     */
    public VipAgreementCheckLambda(boolean z, String str, String str2, int i, long j, boolean z2, Function1 composeFunction1, int i2, int i3) {
        this.enabled = z;
        this.label = str;
        this.description = str2;
        this.count = i;
        this.durationMillis = j;
        this.expanded = z2;
        this.onChange = composeFunction1;
        this.flagsA = i2;
        this.flagsB = i3;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // flagsA gets the force bit 1, while flagsB goes to VipDialog unchanged.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        Function1 composeFunction1 = this.onChange;
        int i = this.flagsB;
        VipDialogs.VipDialog(this.enabled, this.label, this.description, this.count, this.durationMillis, this.expanded, composeFunction1, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
