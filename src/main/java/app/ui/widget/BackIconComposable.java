/*
 * A shared composable body that draws the 24 dp back icon. ComposableLambdas wraps this instance
 * under the same group key that its trace event uses. Like the other bodies in this package, it
 * skips its work when the changed mask and the composer allow.
 */
package app.ui.widget;

import app.compat.JavaCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.brirarix.picture.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// ComposableSingletons$KmBarKt — composable lambda singletons.
public final class BackIconComposable implements Function2 {

    /**
     * The class holds no state, so one instance serves every composition.
     */
    public static final BackIconComposable instance = new BackIconComposable();

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int iIntValue = ((Number) changedArg).intValue();
        // When the low two bits equal 2 and the composer is skipping, the previous output is kept
        // and no icon is emitted.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1557631162, iIntValue, -1, "com.brirarix.picture.ui.widget.ComposableSingletons$KmBarKt.lambda-2.<anonymous> (KmBar.kt:54)");
            }
            // JavaCalls.icon receives the painter, a text description, a 24 dp size modifier and a
            // zero long argument, along with the composer and flag values.
            JavaCalls.icon(PainterResources_androidKt.painterResource(R.drawable.i_back, composer, 6), "\u540e\u9000", JavaCalls.size(Modifier.Companion, JavaCalls.dp(24)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
