/*
 * Restart lambda for the VIP purchase button. When Compose recomposes that scope by itself, invoke
 * re-runs BuyScreenKt.buyButtonGreen with the product, pay type, source, pay info, both texts and
 * the confirm callback captured at creation.
 */
package buy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brirarix.picture.vip.data.VipProduct;

import app.pay.PayFrom;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.pay.PayType;

public final class VipPurchaseContent implements Function2 {

  public final MutableState agreed;

  public final VipProduct product;

  public final PayType viewModel;

  public final String pageSource;

  public final PayFrom payInfo;

  public final String buttonText;

  public final String buttonLabel;

  public final Function0 onConfirm;

  /**
   * Flags of the original call. They are replayed on each restart after bit 0 is set and they pass
   * through updateChangedFlags.
   */
  public final int changedFlags;

  public VipPurchaseContent(MutableState agreed,
                            VipProduct product,
                            PayType viewModel,
                            String pageSource,
                            PayFrom payInfo,
                            String buttonText,
                            String buttonLabel,
                            Function0 onConfirm,
                            int changedFlags) {
    this.agreed = agreed;
    this.product = product;
    this.viewModel = viewModel;
    this.pageSource = pageSource;
    this.payInfo = payInfo;
    this.buttonText = buttonText;
    this.buttonLabel = buttonLabel;
    this.onConfirm = onConfirm;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    Composer composer = (Composer) composerArg;
    // Every restart reuses the same captured values, so the button changes only through state that
    // buyButtonGreen reads itself.
    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    // buyButtonGreen takes no agreement state (the form VipBuyBottomLambda calls); agreed is not passed.
    BuyScreenKt.buyButtonGreen(this.product, this.viewModel, this.pageSource, this.payInfo, this.buttonText,
      this.buttonLabel, this.onConfirm, composer, updatedFlags);
    return Unit.INSTANCE;
  }
}
