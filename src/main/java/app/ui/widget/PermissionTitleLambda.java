/*
 * Draws the title text 权限申请 ("permission request") at 20sp in bold. It is the block that
 * PermissionLambdas.permissionTitleLambda wraps under the same key, 421798791.
 */
package app.ui.widget;

import app.compat.JavaCalls;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionTitleLambda implements Function2 {
    /**
     * The class has no state, so one shared instance serves every composition.
     */
    public static final PermissionTitleLambda INSTANCE = new PermissionTitleLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The low two bits equal 2 only when nothing is forced or changed. For example, changed 2
        // with a skipping composer returns at once, while changed 3 (force bit set) always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Trace start and end are called only while a trace is in progress, so a normal run skips
        // both calls.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(421798791, changed, -1, "com.brirarix.picture.ui.widget.ComposableSingletons$PermissionWidgetKt.lambda-2.<anonymous> (PermissionWidget.kt:167)");
        }
        // The text, the 20sp size, the bold weight and the composer are the only non-empty
        // arguments passed to JavaCalls.text.
        JavaCalls.text("权限申请", null, 0L, TextUnitKt.getSp(20), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
