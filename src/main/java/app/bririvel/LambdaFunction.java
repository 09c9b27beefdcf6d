/*
 * Holds three composable bodies in one class and picks one by kind, so KouBoScreenLambdas and
 * KouBoUploadLambdas can share the three singletons below. Each branch follows the same shape:
 * skip when possible, otherwise open a trace event, draw, and close the trace event.
 */
package app.bririvel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.user.UserRepository;
import user.UserComponents;
import app.ui.widget.AppButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LambdaFunction implements Function2 {

    /**
     * ZERO draws the screen button, ONE draws BottomVoiceChoose, and TWO draws the upload button.
     * Each is passed to composableLambdaInstance under the key its branch traces.
     */
    public static final LambdaFunction ZERO = new LambdaFunction(0);
    public static final LambdaFunction ONE = new LambdaFunction(1);
    public static final LambdaFunction TWO = new LambdaFunction(2);

    public final int kind;

    public LambdaFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skips only when the low two bits of changed are 2 and the composer allows
                // skipping. Example: changed 6 gives 6 & 3 = 2, so a skipping composer jumps to
                // the group end without drawing.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The trace end below is guarded by the same check, so the start and end calls
                    // stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1457525246, changed, -1, "com.brirarix.picture.core.page.shuziren.ComposableSingletons$KouBoScreenKt.lambda-1.<anonymous> (KouBoScreen.kt:35)");
                    }
                    // The user service is read before the button is composed.
                    UserRepository userRepository = UserComponents.getUserRepository();
                    AppButtonKt.AppButton("数字人口播", null, null, composer, 6, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;

            case 1:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1654424515, changed2, -1, "com.brirarix.picture.core.page.shuziren.ComposableSingletons$KouBoScreenKt.lambda-2.<anonymous> (KouBoScreen.kt:37)");
                    }
                    // The 0 is the changed mask passed on to the child.
                    KouBoScreenKt.BottomVoiceChoose(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;

            // Any kind other than 0 or 1 lands here; only TWO is built with such a kind.
            default:
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                if ((changed3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2126524322, changed3, -1, "com.brirarix.picture.core.page.shuziren.ComposableSingletons$KouBoUploadScreenKt.lambda-1.<anonymous> (KouBoUploadScreen.kt:52)");
                    }
                    AppButtonKt.AppButton("口播视频", null, null, composer3, 6, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
