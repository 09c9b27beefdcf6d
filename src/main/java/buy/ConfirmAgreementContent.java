package buy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.brirarix.picture.vip.data.VipProduct;

import agreement.AgreementDialogKt;
import agreement.CallbackAdapter;
import app.imageloader.FactoryList;
import buyconfig.BuyEntry;
import buyconfig.PayConfig;
import composeutil.ComposeGroups;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pay.PayType;

/**
 * Content of the confirm-agreement dialog. The callbacks are remembered so the dialog does not get
 * new lambdas on every recomposition.
 */
public final class ConfirmAgreementContent implements Function2 {

  public final PayType buyState;

  public final VipProduct product;

  public final String title;

  public final PayConfig payConfig;

  public final String source;

  public final String buttonText;

  public final Function0 onConfirm;

  public ConfirmAgreementContent(PayType buyState, VipProduct product, String title, PayConfig payConfig, String source,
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
    int num = ((Number) flagsArg).intValue();
    if ((num & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1243739585, num, -1,
          "com.brirarix.picture.core.page.buy.ConfirmAgreementDialog.<anonymous> (BuyScreen.kt:591)");
      }

      Modifier.Companion graphicsLayerMod = Modifier.Companion_2;
      BuyEntry buyType = BuyEntry.BUY_PAGE;
      // Must pair with the endReplaceGroup below. Both remembered values sit inside this group.
      composer.startReplaceGroup(-88744254);
      boolean changed = composer.changed(onConfirm);
      Object existing = composer.rememberedValue();
      // The callback is rebuilt only when onConfirm changes or nothing has been remembered yet.
      if (changed || existing == Composer.Companion_2.getEmpty()) {
        existing = new CallbackAdapter(onConfirm, 1);
        composer.updateRememberedValue(existing);
      }
      Function1 onConfirmCallback = (Function1) existing;

      Object existing1 = ComposeGroups.rememberedValueInGroup(composer, -88756960);
      // The dismiss handler has no inputs, so it is built once and kept.
      if (existing1 == Composer.Companion_2.getEmpty()) {
        existing1 = new FactoryList(4);
        composer.updateRememberedValue(existing1);
      }
      Function0 onDismiss = (Function0) existing1;
      composer.endReplaceGroup();

      ComposableLambda lambda3 = ComposableSingletons.lambda2;
      // The trailing ints are Compose changed and default masks. They must stay in step with the
      // order of the arguments.
      AgreementDialogKt.AgreementDialog(graphicsLayerMod, null, buyState, product, "a_confirm", title, "newbuy", payConfig, buyType, source, buttonText,
        onConfirmCallback, onDismiss, lambda3, composer, 102236166, 3456, 2);

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
