/*
 * Re-invokes CheckModeWarningDialog with the enabled flag and the two actions captured on the
 * first call. It has the (Composer, Int) shape that a recompose scope's update lambda takes.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogInvoker implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int changedFlags;

    public ConfirmDialogInvoker(boolean enabled, Function0 primaryAction, Function0 secondaryAction, int changedFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // ORing in 1 sets bit 0, which Compose reads as a forced recomposition, and
                // updateChangedFlags then adjusts the remaining bits. For example, stored flags of
                // 6 enter the update as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The arguments go back in their stored order, followed by the composer and the
                // updated flags.
                KmWidgetKt.CheckModeWarningDialog(this.enabled, this.primaryAction, this.secondaryAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                KmWidgetKt.CheckModeWarningDialog(this.enabled, this.primaryAction, this.secondaryAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
