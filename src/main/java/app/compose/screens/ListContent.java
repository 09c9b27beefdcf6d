package app.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ListContent implements Function2 {
    public final SnapshotStateList list;
    public final int flags;
    public final int mode;

    public ListContent(SnapshotStateList snapshotStateList, int changed, int flags) {
        // The third argument is the mode and the second the changed mask.
        this.mode = flags;
        this.list = snapshotStateList;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int flags = this.mode;
        Composer composer2 = (Composer) composer;
        ((Integer) obj).intValue();
        // Every mode renders TopBanner with the same list and flags.
        switch (flags) {
            case 0:
                // ORing in 1 sets the low changed bit before updateChangedFlags.
                AiTabComponentsKt.TopBanner(this.list, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                AiTabComponentsKt.TopBanner(this.list, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
