/*
 * Restarts one of two row composables with a captured index and count. Kind 0 calls
 * KmWidgetKt.FaceExampleItem with a RowScopeInstance receiver. Any other kind calls oldPage on a
 * LifeScreen receiver.
 */
package app.ui.widget;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.life.LifeScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowContentInvoker implements Function2 {
    public final int kind;
    /**
     * The receiver's type must match kind, or the cast in invoke throws ClassCastException.
     */
    public final Object receiver;
    public final int index;
    public final int count;
    public final int changedFlags;

    public RowContentInvoker(int index, Object receiver, int count, int changedFlags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.index = index;
        this.count = count;
        this.changedFlags = changedFlags;
    }

    private Object invoke(Composer composer, int changed) {
        switch (this.kind) {
            case 0: {
                // Setting bit 0 forces the restarted call before updateChangedFlags adjusts the
                // other bits. Both branches build their flags this way.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                KmWidgetKt.FaceExampleItem((RowScopeInstance) this.receiver, this.index, this.count, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((LifeScreen) this.receiver).oldPage(this.index, this.count, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The unboxed Int is passed on, but both branches ignore it in favour of the stored
        // changedFlags.
        return invoke((Composer) p1, ((Integer) p2).intValue());
    }
}
