/*
 * Restart callback that re-runs headerBlueGreenStringText with the stored timestamp and the stored
 * change mask with its lowest, force bit set; the incoming mask is only unboxed and otherwise
 * ignored.
 */
package app.ui.component;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TimeStampContent implements Function2 {
    public final long $timeStamp;

    public TimeStampContent(long timeStamp, int changed) {
        this.$timeStamp = timeStamp;
        this.$$changed = changed;
    }

    public final int $$changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        CustomTextKt.headerBlueGreenStringText(this.$timeStamp, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
