/*
 * Serves two composable bodies from one Function2 class, picked by id: id 0 draws a drawable
 * image, and any other id draws the settings top bar. Both branches follow the same Compose
 * pattern. They skip when allowed; otherwise they open a trace section, emit the UI and close the
 * trace.
 */
package app.me.settings;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.ui.widget.AppButtonKt;

public final class SettingLambdas implements kotlin.jvm.functions.Function2 {
    public static final SettingLambdas imageLambda = new SettingLambdas(0);
    public static final SettingLambdas titleLambda = new SettingLambdas(1);
    // 0: image on the "me" tab, otherwise: title bar of the settings screen
    public final int id;

    public SettingLambdas(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Only 0 is tested, so titleLambda's 1, or any other value, takes the default branch.
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    int intValue = ((Number) changedObj).intValue();
                    // When the low two bits of changed equal 2 and the composer reports skipping,
                    // the body is not run. The composer jumps to the group end and keeps the last
                    // output.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Tracing calls run only while isTraceInProgress is true. The key matches
                        // the one MeTabComposables uses for this instance.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1028370615, intValue, -1,
                                    "com.brirarix.picture.core.home.tab.me.ComposableSingletons$MeTabKt.lambda-2.<anonymous> (MeTab.kt:128)");
                        }
                        // Passes an empty content description and leaves the remaining Image
                        // parameters at their defaults.
                        ImageKt.Image(PainterResources_androidKt.painterResource(2131231189, composer, 6), "", null,
                                null, null, 0.0F, null, composer, 48, 124);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    int intValue = ((Number) changedObj).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1115114615, intValue, -1,
                                    "com.brirarix.picture.core.home.tab.me.ComposableSingletons$SettingScreenKt.lambda-1.<anonymous> (SettingScreen.kt:33)");
                        }
                        // The title string is passed with null for the next two arguments, so this
                        // top bar gets no click handler.
                        AppButtonKt.AppTopBar("设置", null, null, composer, 6, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
