/*
 * Computes the window insets for the recorder bottom sheet: the bottom sheet default insets with
 * the status bar insets, and then the navigation bar insets, removed. The body runs inside a
 * replace group opened and closed around it. It returns the insets object rather than Unit.
 */
package app.ui.widget;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

// Bottom sheet insets of the recorder sheet without the status and navigation bars.
public final class RecorderSheetInsets implements Function2 {

    public static final RecorderSheetInsets instance = new RecorderSheetInsets();

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int iIntValue = ((Number) changedArg).intValue();
        // startReplaceGroup and endReplaceGroup must stay paired, so the result is returned only
        // after the group is closed.
        composer.startReplaceGroup(-2143475519);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2143475519, iIntValue, -1, "com.brirarix.picture.ui.widget.RecorderSheet.<anonymous> (RecordBottomSheet.kt:59)");
        }
        WindowInsets windowInsetsExclude = BottomSheetDefaults.INSTANCE.getWindowInsets(composer, 6);
        WindowInsets.Companion companion = WindowInsets.Companion;
        // Exclusion runs twice: the status bars are removed first, then the navigation bars are
        // removed from what remains.
        WindowInsets windowInsetsExclude2 = WindowInsetsKt.exclude(WindowInsetsKt.exclude(windowInsetsExclude, WindowInsets_androidKt.getStatusBars(companion, composer, 6)), WindowInsets_androidKt.getNavigationBars(companion, composer, 6));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return windowInsetsExclude2;
    }
}
