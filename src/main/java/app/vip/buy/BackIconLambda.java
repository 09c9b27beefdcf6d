/*
 * Stateless composable that draws the back icon through JavaCalls.icon, shared as the single
 * INSTANCE that VipBuyComposables wraps into lambda1.
 */
package app.vip.buy;

import app.compat.JavaCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body runs unless the low two flag bits equal 2 and the composer can skip; the trace
        // key used here matches the key lambda1 is registered with.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1042016982, changed, -1, "com.brirarix.picture.core.vip.ComposableSingletons$VipBuyScreenKt.lambda-1.<anonymous> (VipBuyScreen.kt:208)");
            }
            // The icon gets a fixed color and a modifier from JavaCalls.size with
            // JavaCalls.dp(24); the Chinese string is its content description.
            JavaCalls.icon(PainterResources_androidKt.painterResource(2131231137, composer, 6), "后退", JavaCalls.size(Modifier.Companion, JavaCalls.dp(24)), ColorKt.Color(4210752250L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
