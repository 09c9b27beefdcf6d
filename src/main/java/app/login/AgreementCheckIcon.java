/*
 * Composable content lambda that draws the login agreement checkbox as a 20 dp square image. The
 * checked flag is captured at construction and picks one of two drawable resources, so a new
 * instance is needed when the state changes. When Compose reports unchanged input and is skipping,
 * the body is skipped. Otherwise the image is emitted between optional trace markers.
 */
package app.login;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compat.JavaCalls;

/* compiled from: LoginScreen.kt */
public final class AgreementCheckIcon implements Function2 {
    /**
     * Fixed for the life of this lambda; it decides which drawable is shown.
     */
    public final boolean checked;

    public AgreementCheckIcon(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Painter painterResource;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Compose skip rule: low two bits equal to 2 mean the arguments are unchanged, so with the
        // composer skipping, the previous output is reused as is.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1725196124, changed, -1, "com.brirarix.picture.login.LoginAgreements.<anonymous>.<anonymous> (LoginScreen.kt:151)");
            }
            Modifier.Companion companion = Modifier.Companion;
            float sizeDp = 20;
            Modifier sizeModifier = JavaCalls.size(companion, JavaCalls.dp(sizeDp));
            // Only the painter depends on checked; the size and the "cb" description stay the same
            // in both states.
            if (this.checked) {
                painterResource = PainterResources_androidKt.painterResource(2131231133, composer, 0);
            } else {
                painterResource = PainterResources_androidKt.painterResource(2131231132, composer, 0);
            }
            ImageKt.Image(painterResource, "cb", sizeModifier, null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
