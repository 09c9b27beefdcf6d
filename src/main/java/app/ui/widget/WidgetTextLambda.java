/*
 * Draws a notice that the feature will collect face information from the image and asks whether to
 * continue creating the task. The text uses 16sp, normal weight and ColorPalette.getTextColor().
 * It is the block behind WidgetLambdas.widgetBodyLambda.
 */
package app.ui.widget;

import app.compat.JavaCalls;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.theme.ColorPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetTextLambda implements Function2 {
    /**
     * The class has no state, so a single instance is shared by every use.
     */
    public static final WidgetTextLambda INSTANCE = new WidgetTextLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The body draws only when something is forced or changed, or when the composer cannot
        // skip. For example, changed 2 with a skipping composer returns without drawing.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1424077969, changed, -1, "com.brirarix.picture.ui.widget.ComposableSingletons$KmWidgetKt.lambda-2.<anonymous> (KmWidget.kt:1058)");
        }
        // Unlike the permission title, this call passes an explicit text color, read from
        // ColorPalette at every composition.
        JavaCalls.text("该功能将对图片中的人脸信息进行采集，是否确认继续生成任务", null, ColorPalette.getTextColor(), TextUnitKt.getSp(16), null, FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
