/*
 * Computes the window insets for a bottom sheet: the bottom sheet's default insets with the status
 * bar and navigation bar insets removed, returned from inside its own replace group.
 */
package app.ui.widget;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class SheetWindowInsets implements Function2 {
  public static final SheetWindowInsets INSTANCE = new SheetWindowInsets();

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    Composer $composer = (Composer) composerArg;
    int $changed = ((Number) changedArg).intValue();
    // The group begun here must be closed by endReplaceGroup before returning, after tracing has
    // ended.
    $composer.startReplaceGroup(910988666);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(910988666, $changed, -1, "com.brirarix.picture.ui.widget.VipCountBuySheet.<anonymous> (KmBottomSheet.kt:43)");
    }
    WindowInsets insets = BottomSheetDefaults.INSTANCE.getWindowInsets($composer, 6);
    WindowInsets.Companion companion = WindowInsets.Companion;
    // exclude subtracts side by side and floors at zero: with a default top of 24 and a status bar
    // top of 24, the result's top is 0.
    WindowInsets sheetInsets = WindowInsetsKt.exclude(
        WindowInsetsKt.exclude(
            insets, WindowInsets_androidKt.getStatusBars(companion, $composer, 6)
        ),
        WindowInsets_androidKt.getNavigationBars(companion, $composer, 6)
    );
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }

    $composer.endReplaceGroup();
    return sheetInsets;
  }
}
