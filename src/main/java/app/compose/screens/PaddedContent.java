package app.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.discover.DiscoverContentKt;
import app.me.settings.MeTabKt;
import creativetab.CreativeComponents;

public final class PaddedContent implements Function2 {
    public final PaddingValues padding;
    public final int flags;
    public final int mode;

    public PaddedContent(PaddingValues paddingValues, int changed, int flags) {
        // The third constructor argument selects the screen, and the second is the Compose changed
        // mask, so the names are swapped on storage.
        this.mode = flags;
        this.padding = paddingValues;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int flags = this.mode;
        Composer composer2 = (Composer) composer;
        ((Integer) obj).intValue();
        // Mode 0 is the AI tab, 1 creative, 2 discover, and any other value the Me tab.
        switch (flags) {
            case 0:
                // ORing in 1 sets the low changed bit before the mask is adjusted for the
                // restarted call.
                AiTabComponentsKt.AiTabContent(this.padding, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                CreativeComponents.CreativeContent(this.padding, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                DiscoverContentKt.DiscoverContent(this.padding, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                MeTabKt.MeContent(this.padding, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
