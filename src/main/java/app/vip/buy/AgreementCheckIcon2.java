/*
 * Composable body, run as a Kotlin two-argument function of Composer and changed flags, that draws
 * a 16 dp checkbox image whose drawable follows the captured checked flag.
 */
package app.vip.buy;

import app.compat.JavaCalls;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AgreementCheckIcon2 implements Function2 {
    /**
     * Fixed at construction, so showing the other state needs a new instance.
     */
    public final boolean checked;

    public AgreementCheckIcon2(boolean checked) {
        this.checked = checked;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int flags = ((Number) changedObj).intValue();
        // In Compose changed flags, low bits equal to 2 mean no input changed; with a skipping
        // composer the body is skipped and the previous output kept.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-750327467, flags, -1, "com.brirarix.picture.core.vip.VipAgreementCheck.<anonymous>.<anonymous>.<anonymous> (VipBuyScreen.kt:710)");
            }
            Modifier sizeModifier = JavaCalls.size(Modifier.Companion, JavaCalls.dp(16));
            // checked and unchecked checkbox drawables
            int iconRes = this.checked ? 2131231102 : 2131231101;
            // "cb" is the image's content description; the two trailing integers are the changed
            // and default masks Compose passes with the call.
            ImageKt.Image(PainterResources_androidKt.painterResource(iconRes, composer, 0), "cb", sizeModifier, null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
