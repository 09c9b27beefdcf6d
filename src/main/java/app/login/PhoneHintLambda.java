/*
 * Composable placeholder that shows a fixed Chinese prompt asking for a phone number, in normal
 * font weight. It has no state and exists as one shared INSTANCE. ComposableSingletons wraps it
 * under the same key that it passes to traceEventStart, and it matches CodeHintLambda except for
 * the text and the key.
 */
package app.login;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.compat.JavaCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

public final class PhoneHintLambda implements Function2 {
    /**
     * Shared stateless instance, wrapped once by ComposableSingletons.phoneHintComposable.
     */
    public static final PhoneHintLambda INSTANCE = new PhoneHintLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Unchanged arguments while the composer is skipping reuse the previous text without
        // emitting it again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1842719273, changed, -1, "com.brirarix.picture.login.ComposableSingletons$LoginScreen2Kt.lambda-1.<anonymous> (LoginScreen2.kt:140)");
            }
            long ZERO = 0L;
            long ZERO2 = 0L;
            JavaCalls.text("请输入手机号", null, ZERO, ZERO2, null, FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
