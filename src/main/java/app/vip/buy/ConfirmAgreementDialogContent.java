/*
 * Composable body for the confirm-agreement dialog that forwards the captured pay type, product,
 * tag, buy type, entry and sku to BuyWidgetKt.buyButtonBox with fixed labels and the BUY_PAGE pop
 * type. Before that call, two callbacks are remembered inside one replace group: a
 * BuyDialogResultHandler tied to the view model instance, and a SingletonFactory built once for
 * its slot. The button's inner content comes from the shared composable lambda held in
 * VipBuyComposables.
 */
package app.vip.buy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.brirarix.picture.core.vip.VipBuyViewModel;
import com.brirarix.picture.vip.data.VipProduct;

import app.imageloader.SingletonFactory;
import app.shape.ComposerCacheUtil;
import app.ui.widget.BuyWidgetKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pay.PayFrom;
import app.pay.PopType;
import app.pay.PayType;

public final class ConfirmAgreementDialogContent implements Function2 {
    /**
     * Despite its name it holds the PayType passed straight through to buyButtonBox.
     */
    public final PayType agreementState;
    public final PayFrom buyType;
    public final String entry;
    public final VipProduct product;
    public final String sku;
    public final String tag;
    public final VipBuyViewModel viewModel;

    public ConfirmAgreementDialogContent(PayType payType, VipProduct product, String tag, PayFrom buyType, String entry, String sku, VipBuyViewModel viewModel) {
        this.agreementState = payType;
        this.product = product;
        this.tag = tag;
        this.buyType = buyType;
        this.entry = entry;
        this.sku = sku;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int flags = ((Number) changedObj).intValue();
        // Low bits equal to 2 with a skipping composer mean nothing changed, so the whole dialog
        // body is skipped.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(560795878, flags, -1, "com.brirarix.picture.core.vip.ConfirmAgreementDialog.<anonymous> (VipBuyScreen.kt:1083)");
            }
            Modifier.Companion companion = Modifier.Companion;
            PopType popType = PopType.BUY_PAGE;
            // One group wraps both remembered values so their slot positions stay the same between
            // recompositions.
            composer.startReplaceGroup(690097464);
            VipBuyViewModel vipBuyViewModel = this.viewModel;
            // Keyed on view model identity: a different instance builds a new handler, the same
            // instance reuses the stored one.
            boolean changedInstance = composer.changedInstance(vipBuyViewModel);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BuyDialogResultHandler(vipBuyViewModel, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 viewModelCallback = (Function1) rememberedValue;
            // No key here, so only the empty sentinel triggers creation and the factory is kept
            // for as long as this slot lives.
            Object remember = ComposerCacheUtil.remember(composer, 690084874);
            if (remember == Composer.Companion.getEmpty()) {
                remember = new SingletonFactory(4);
                composer.updateRememberedValue(remember);
            }
            Function0 defaultAction = (Function0) remember;
            composer.endReplaceGroup();
            ComposableLambda buttonContent = VipBuyComposables.lambda3;
            PayType payType = this.agreementState;
            // "a_confirm" and "exp" are fixed arguments for every call; the trailing integers are
            // the changed and default masks Compose passes.
            BuyWidgetKt.buyButtonBox(companion, null, payType, this.product, "a_confirm", this.tag, "exp", this.buyType, popType, this.entry, this.sku, viewModelCallback, defaultAction, (kotlin.jvm.functions.Function3) buttonContent, composer, 100663302, 3456, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
