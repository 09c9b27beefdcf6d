/*
 * A recomposition entry point for three VIP purchase popups that share one argument list: product,
 * pricing, title, subtitle and two callbacks. The variant picks the popup. Each branch sets bit 0
 * of the stored changed mask through updateChangedFlags before the call, so the chosen popup runs
 * its body.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brirarix.picture.vip.data.VipProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pay.PayFrom;

// Restart lambda for the VIP purchase popups.
// variant: 0=BuyWidgetKt.buyPopMate, 1=BuyWidgetKt.buyPopSale, 2=BuyWidgetKt.buyPopImage
public final class VipProductLambda implements Function2 {

    public final int changedFlags;
    public final VipProduct product;
    public final Function1 onConfirm;
    public final Function1 onDismiss;
    public final PayFrom pricing;
    public final String title;
    public final String subtitle;
    /**
     * 0 selects buyPopMate and 1 selects buyPopSale. Any other value falls through to buyPopImage.
     */
    public final int variant;

    /**
     * Argument order differs from field order: changedFlags holds the changed bits and variant selects the popup.
     */
    public VipProductLambda(VipProduct product, PayFrom pricing, String title, String subtitle, Function1 onConfirm, Function1 onDismiss, int changedFlags, int variant) {
        this.variant = variant;
        this.product = product;
        this.pricing = pricing;
        this.title = title;
        this.subtitle = subtitle;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts the composer itself; the changed argument passed to invoke is never
        // read.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Setting bit 0 forces the popup to run its body rather than skip.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BuyWidgetKt.buyPopMate(this.product, this.pricing, this.title, this.subtitle, this.onConfirm, this.onDismiss, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BuyWidgetKt.buyPopSale(this.product, this.pricing, this.title, this.subtitle, this.onConfirm, this.onDismiss, composer2, updatedFlags2);
                return Unit.INSTANCE;
            // Any variant other than 0 and 1, including negative values, lands here.
            default:
                Composer composer3 = (Composer) composerArg;
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BuyWidgetKt.buyPopImage(this.product, this.pricing, this.title, this.subtitle, this.onConfirm, this.onDismiss, composer3, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
