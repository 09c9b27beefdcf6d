package app.compat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Bridge like {@link ComposeBridges} for the before/after picture of the photo-fix page, which the
 * decompiled dispatchers (app/ui/DispatchingComposable) call in its compiled form under the name
 * {@code CompareViewRes}: {@code ImageCompareView(modifier, leftRes, rightRes, leftLabel, rightLabel)}
 * of app/ui/component/ImageCompareViewKt.kt. Callers import {@code app.compat.CompareViewBridges.CompareViewRes}.
 */
public final class CompareViewBridges {
    private CompareViewBridges() {
    }

    public static void CompareViewRes(Modifier modifier, int leftRes, int rightRes, String leftLabel, String rightLabel,
                                      Composer composer, int changed) {
        app.ui.component.ImageCompareViewKtKt.ImageCompareView(modifier, leftRes, rightRes, leftLabel, rightLabel, composer, changed, 0);
    }
}
