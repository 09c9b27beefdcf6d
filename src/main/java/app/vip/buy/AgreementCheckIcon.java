/*
 * Draws the agreement checkbox as a composable lambda. Compose calls invoke with a composer and
 * change flags, and the icon picks one of two drawables from the checked value captured at
 * construction. Because checked is final, a new instance is needed whenever the box flips state.
 */
package app.vip.buy;

import app.compat.JavaCalls;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AgreementCheckIcon implements Function2 {
    public final boolean checked;

    public AgreementCheckIcon(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two flag bits equal 2 and the composer reports it may skip, the body is
        // skipped and the previous output is reused.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-227971233, changed, -1,
                        "com.brirarix.picture.core.vip.VipAgreementCheckForDialog.<anonymous>.<anonymous>.<anonymous> (VipBuyScreen.kt:786)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = JavaCalls.size(companion, JavaCalls.dp(16));
            int imageRes = this.checked ? 2131231102 : 2131231101;
            Painter painterResource = PainterResources_androidKt.painterResource(imageRes, composer, 0);
            // The default mask 120 sets bits 3 to 6, so alignment, contentScale, alpha and
            // colorFilter take their declared defaults rather than the null and 0.0f passed here.
            ImageKt.Image(painterResource, "cb", modifier, null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
