/*
 * Compose content lambda that draws the agreement checkbox as a 16 dp image. Each time it
 * composes, it picks one of two drawable resources from the captured checked state.
 */
package buy;

import androidx.compose.foundation.ImageKt;
import app.compat.JavaCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AgreementCheckIcon implements Function2 {

  public final MutableState checked;

  public AgreementCheckIcon(MutableState checked) {
    this.checked = checked;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    Composer composer = (Composer) composerArg;
    int changed = ((Number) flagsArg).intValue();
    // Low bits equal to 2 mean no argument changed. If the composer also allows skipping, the
    // earlier output is kept and nothing is drawn again.
    if ((changed & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-2038359077, changed, -1,
          "com.brirarix.picture.core.page.buy.VipAgreementCheck.<anonymous>.<anonymous>.<anonymous> (BuyScreen.kt:1578)");
      }

      Modifier sized = JavaCalls.size(Modifier.Companion, JavaCalls.dp(16));
      // Reading checked.getValue() during composition subscribes this lambda to that state, so
      // toggling it recomposes the lambda with the other drawable.
      ImageKt.Image(PainterResources_androidKt.painterResource(((Boolean) checked.getValue()).booleanValue() ? 2131231134 : 2131231195, composer, 0), "cb", sized,
        null, null, 0.0F, null, composer, 432, 120);

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
