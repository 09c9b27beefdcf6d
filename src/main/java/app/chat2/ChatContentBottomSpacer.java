/*
 * Draws a spacer whose height comes from the bottom of the stored padding, and skips that work
 * when Compose reports nothing changed.
 */
package app.chat2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatContentBottomSpacer implements Function2 {
    public final PaddingValues padding;

    public ChatContentBottomSpacer(PaddingValues padding) {
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();

        // A low two-bit value of 2 means neither forced nor changed, e.g. changed 6 gives 6 & 3 =
        // 2; only then, and only while the composer is skipping, is the spacer left as it was.
        if ((changed & 0x3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and end sit in matching guarded blocks around the spacer, so an
            // event opened here is closed after drawing.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1215485769, changed, -1, "com.brirarix.picture.core.home.tab.chat.ChatTab.Content.<anonymous>.<anonymous>.<anonymous> (ChatTab.kt:121)");
            }
            SpacerKt.Spacer(app.compat.LayoutCalls.height(Modifier.Companion, app.compat.LayoutCalls.bottomPadding(padding)), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
