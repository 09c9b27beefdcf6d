package app.home;

import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.theme.ColorPalette;

import com.brirarix.picture.R;

import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 means no input changed. If the composer is also skipping, the
        // whole group is skipped and the icon is not emitted again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This key must match the one passed to composableLambdaInstance in
                // BackIconComposables.
                ComposerKt.traceEventStart(-271418074, intValue, -1, "com.brirarix.picture.core.home.ComposableSingletons$MainScreenKt.lambda-1.<anonymous> (MainScreen.kt:285)");
            }
            // painterResource needs the current composer. The icon is fixed at 24 dp and uses
            // paletteTone03 as its tint.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_white_back, composer, 6), "后退", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl((float) 24)), ColorPalette.getPaletteTone03(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
