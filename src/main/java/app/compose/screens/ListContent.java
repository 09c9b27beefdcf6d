/*
 * Restart lambda that calls TopBanner again with the saved snapshot list and changed mask; both
 * branches make the same call, so mode does not change the output.
 */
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

    public ListContent(SnapshotStateList list, int flags, int mode) {
        this.mode = mode;
        this.list = list;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.mode) {
            case 0:
                // The list field is final, so each run hands TopBanner the same SnapshotStateList
                // and it reads the current contents; flags | 1 forces the call.
                AiTabComponentsKt.TopBanner(this.list, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                AiTabComponentsKt.TopBanner(this.list, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
