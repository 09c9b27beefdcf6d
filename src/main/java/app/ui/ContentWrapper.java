/*
 * Compose lambda that calls LoadingOverlay with the enabled value it captured when it was created.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements Function2 {
    public final boolean enabled;
    public final int changed;

    public ContentWrapper(boolean enabled, int changed) {
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored flags, not the incoming changed argument, are passed on; bit 0 is set first,
        // which Compose reads as a forced call, then updateChangedFlags adjusts them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Unit unit = Unit.INSTANCE;
        LoadingOverlayKt.LoadingOverlay(this.enabled, composer, updateChangedFlags);
        return unit;
    }
}
