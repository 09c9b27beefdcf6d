/*
 * Restart lambda that redraws one of four tab screens with the saved padding and changed mask:
 * mode 0 calls AiTabContent, 1 CreativeContent, 2 DiscoverContent and any other value MeContent.
 */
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
    /**
     * Handed unchanged to whichever screen mode selects.
     */
    public final PaddingValues padding;
    public final int flags;
    public final int mode;

    public PaddedContent(PaddingValues padding, int flags, int mode) {
        // The third constructor argument selects the screen, and the second is the Compose changed
        // mask.
        this.mode = mode;
        this.padding = padding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Each branch sets the low force bit with flags | 1 before updateChangedFlags, so the
        // restarted screen is not skipped; a mode outside 0 to 2, such as 7, falls through to
        // MeContent.
        switch (this.mode) {
            case 0:
                AiTabComponentsKt.AiTabContent(this.padding, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                CreativeComponents.CreativeContent(this.padding, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                DiscoverContentKt.DiscoverContent(this.padding, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                MeTabKt.MeContent(this.padding, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
