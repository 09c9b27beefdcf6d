/*
 * Composable body that, unless Compose lets it skip, adds a Spacer whose height is the bottom
 * inset of the captured PaddingValues, with the work wrapped in trace events when tracing is on.
 */
package app.discover;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

public final class BottomSpacer implements Function2 {
    public final PaddingValues $padding;

    public BottomSpacer(PaddingValues paddingValues) {
        this.$padding = paddingValues;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // A low two-bit value of 2 means no inputs changed, so when skipping is allowed the
        // previous output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1834276084, changed, -1, "com.brirarix.picture.core.home.tab.discover.DiscoverContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiscoverContent.kt:98)");
            }
            // Only the bottom padding sets the height, so the top and side values of $padding have
            // no effect here.
            SpacerKt.Spacer(app.compat.LayoutCalls.height(Modifier.Companion, app.compat.LayoutCalls.bottomPadding(this.$padding)), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
