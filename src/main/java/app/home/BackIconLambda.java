/*
 * Composable body that draws a back icon: it loads the ic_white_back drawable, sizes it to 24 dp,
 * tints it with palette tone 03 and passes "后退" as the icon's text, with tracing events around the
 * draw.
 */
package app.home;

import kotlin.Unit;

import app.compat.JavaCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.theme.ColorPalette;

import com.brirarix.picture.R;

import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The draw is skipped only when the low two bits of changed equal 2 and the composer
        // reports it may skip; skipToGroupEnd then moves past this group without emitting
        // anything.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end trace events are each guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-271418074, changed, -1, "com.brirarix.picture.core.home.ComposableSingletons$MainScreenKt.lambda-1.<anonymous> (MainScreen.kt:285)");
            }
            JavaCalls.icon(PainterResources_androidKt.painterResource(R.drawable.ic_white_back, composer, 6), "后退", JavaCalls.size(Modifier.Companion, JavaCalls.dp(24)), ColorPalette.getPaletteTone03(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
