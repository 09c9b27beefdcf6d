package app.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.guide.GuideScreenKt;
import com.brirarix.picture.core.data.home.HomeItemV4;

public final class ItemContent implements Function2 {
    public final Object item;
    public final int index;
    public final int flags;
    public final int mode;

    public ItemContent(int index, int changed, int flags, Object obj) {
        // The third argument is the mode and the second the changed mask.
        this.mode = flags;
        this.index = index;
        this.item = obj;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int flags = this.mode;
        Composer composer2 = (Composer) composer;
        Integer num = (Integer) obj;
        // Mode 0 requires item to be a HomeItemV4, and any other mode a String, or the cast throws
        // ClassCastException. The index goes in a different argument position for each.
        switch (flags) {
            case 0:
                num.intValue();
                AiTabComponentsKt.ListItem(this.index, (HomeItemV4) this.item, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                GuideScreenKt.GuideItem((String) this.item, this.index, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
