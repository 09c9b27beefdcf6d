/*
 * Computes the window insets for the video choice bottom sheet. It takes the bottom sheet defaults
 * and excludes the status bars, then the navigation bars. It matches RecorderSheetInsets apart
 * from its group key and trace label, and it returns the insets from inside a paired replace
 * group.
 */
package app.ui.widget;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class VideoSheetInsets implements Function2 {

    /**
     * The class holds no state, so a single shared instance is used.
     */
    public static final VideoSheetInsets instance = new VideoSheetInsets();

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int iIntValue = ((Number) changedArg).intValue();
        // This group must be closed by endReplaceGroup before the insets are returned.
        composer.startReplaceGroup(-342930940);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-342930940, iIntValue, -1, "com.brirarix.picture.ui.widget.ChooseVideoBottomSheet.<anonymous> (KmVideo.kt:217)");
        }
        WindowInsets windowInsetsExclude = BottomSheetDefaults.INSTANCE.getWindowInsets(composer, 6);
        WindowInsets.Companion companion = WindowInsets.Companion;
        // The nested exclude calls remove the status bar insets first and the navigation bar
        // insets second.
        WindowInsets windowInsetsExclude2 = WindowInsetsKt.exclude(WindowInsetsKt.exclude(windowInsetsExclude, WindowInsets_androidKt.getStatusBars(companion, composer, 6)), WindowInsets_androidKt.getNavigationBars(companion, composer, 6));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return windowInsetsExclude2;
    }
}
