/*
 * Compose content of the agreement confirmation dialog. It remembers two callbacks across
 * recompositions, then renders buyButtonBox with the captured purchase data, the fixed strings
 * a_confirm and newbuy, PopType.BUY_PAGE and the shared label lambda. Both remembered values sit
 * inside one replaceable group, which must be closed by endReplaceGroup before the button is
 * emitted.
 */
package buy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.brirarix.picture.vip.data.VipProduct;

import app.ui.widget.BuyWidgetKt;
import agreement.CallbackAdapter;
import app.imageloader.SingletonFactory;
import app.pay.PopType;
import app.pay.PayFrom;
import app.shape.ComposerCacheUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pay.PayType;

public final class ConfirmAgreementContent implements Function2 {

  public final PayType buyState;

  public final VipProduct product;

  public final String title;

  public final PayFrom payConfig;

  public final String source;

  public final String buttonText;

  public final Function0 onConfirm;

  public ConfirmAgreementContent(PayType buyState, VipProduct product, String title, PayFrom payConfig, String source,
                                 String buttonText, Function0 onConfirm) {
    this.buyState = buyState;
    this.product = product;
    this.title = title;
    this.payConfig = payConfig;
    this.source = source;
    this.buttonText = buttonText;
    this.onConfirm = onConfirm;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    Composer composer = (Composer) composerArg;
    int flags = ((Number) flagsArg).intValue();
    // When no input changed and the composer permits skipping, the whole body is skipped,
    // including the remembered-value lookups.
    if ((flags & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1243739585, flags, -1,
          "com.brirarix.picture.core.page.buy.ConfirmAgreementDialog.<anonymous> (BuyScreen.kt:591)");
      }

      Modifier.Companion modifier = Modifier.Companion;
      PopType buyType = PopType.BUY_PAGE;
      // ComposerCacheUtil.remember closes this group and opens the next, which the endReplaceGroup
      // below closes. Each remembered value sits in its own group.
      composer.startReplaceGroup(-88744254);
      // The onConfirm wrapper is rebuilt when onConfirm differs from the last composition or
      // nothing was remembered yet. A new callback from the caller is therefore always picked up,
      // while an unchanged one keeps the same wrapper instance.
      boolean changed = composer.changed(onConfirm);
      Object existing = composer.rememberedValue();
      if (changed || existing == Composer.Companion.getEmpty()) {
        existing = new CallbackAdapter(onConfirm, 1);
        composer.updateRememberedValue(existing);
      }
      Function1 onConfirmCallback = (Function1) existing;

      // This value has no key, so it is created on the first composition and reused for as long as
      // the group stays in the tree.
      Object existing1 = ComposerCacheUtil.remember(composer, -88756960);
      if (existing1 == Composer.Companion.getEmpty()) {
        existing1 = new SingletonFactory(4);
        composer.updateRememberedValue(existing1);
      }
      Function0 onDismiss = (Function0) existing1;
      composer.endReplaceGroup();

      // Taking the label from a class-level singleton hands buyButtonBox the same lambda instance
      // on every recomposition.
      ComposableLambda buttonLabel = ComposableSingletons.lambda2;
      BuyWidgetKt.buyButtonBox(modifier, null, buyState, product, "a_confirm", title, "newbuy", payConfig, buyType, source, buttonText,
        onConfirmCallback, onDismiss, (kotlin.jvm.functions.Function3) buttonLabel, composer, 102236166, 3456, 2);

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
