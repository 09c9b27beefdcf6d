/*
 * Restart lambda that calls one of two item composables again with the saved index, item and
 * changed mask: mode 0 draws ListItem, any other mode GuideItem.
 */
package app.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.guide.GuideScreenKt;
import com.brirarix.picture.core.data.home.HomeItemV4;

public final class ItemContent implements Function2 {
    /**
     * Its runtime type must match mode, HomeItemV4 for mode 0 and String otherwise, or the cast in
     * invoke fails.
     */
    public final Object item;
    public final int index;
    public final int flags;
    public final int mode;

    public ItemContent(int index, int flags, int mode, Object item) {
        this.mode = mode;
        this.index = index;
        this.item = item;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.mode) {
            case 0:
                changed.intValue();
                // OR-ing 1 into the saved mask sets the low bit Compose uses to force this call
                // instead of skipping it; the changed value passed in is read but not used.
                AiTabComponentsKt.ListItem(this.index, (HomeItemV4) this.item, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                changed.intValue();
                GuideScreenKt.GuideItem((String) this.item, this.index, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
