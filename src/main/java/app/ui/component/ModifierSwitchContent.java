/*
 * Restart callback that re-runs one of three composables, each taking a Modifier, a change mask
 * and $flags: kind 0 shows the circular progress indicator, kind 1 the empty view, and any other
 * kind RobotHeadAnim.
 */
package app.ui.component;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.guide.GuideScreenKt;

public final class ModifierSwitchContent implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final int $kind;

    public ModifierSwitchContent(Modifier modifier, int changed, int flags, int kind) {
        this.$kind = kind;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$flags = flags;
    }

    public final int $flags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.$kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                // Setting the lowest bit of the stored mask before updateChangedFlags marks the
                // call as forced, so the composable runs instead of being skipped; $flags is
                // forwarded unchanged.
                LoadingComponents.showCircularProgressIndicator(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$flags);
                return Unit.INSTANCE;
            case 1:
                LoadingComponents.showEmptyView(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$flags);
                return Unit.INSTANCE;
            default:
                GuideScreenKt.RobotHeadAnim(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$flags);
                return Unit.INSTANCE;
        }
    }
}
