/*
 * Re-runnable composable entry for the buy button. It stores one call's arguments and changed
 * flags; when invoked with a Composer it calls VipBuyScreenKt.VipBuyButton for kind 0, or
 * BuyScreenKt.buyButtonGreen for any other kind, with those same arguments. The shape is the
 * restart-lambda pattern Compose uses to run a scope again.
 */
package app.vip.buy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brirarix.picture.vip.data.VipProduct;

import buy.BuyScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.pay.PayFrom;
import app.pay.PayType;

public final class VipBuyBottomLambda implements Function2 {
    // selects which composable this lambda re-invokes
    public final int kind;
    public final VipProduct product;
    public final PayType agreementState;
    public final String tag;
    public final PayFrom buyType;
    public final String entry;
    public final String sku;
    public final Function0 onClick;
    /**
     * Changed flags from the original call, reused on every re-invocation.
     */
    public final int changedFlags;

    public VipBuyBottomLambda(VipProduct product, PayType payType, String tag, PayFrom buyType, String entry, String sku, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.product = product;
        this.agreementState = payType;
        this.tag = tag;
        this.buyType = buyType;
        this.entry = entry;
        this.sku = sku;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    private Object showVipBuyButton(VipProduct product, PayType payType, String tag, PayFrom buyType, String entry, String sku, Function0 onClick, int changedFlags, Composer composer) {
        // ORs in the lowest bit before updateChangedFlags, as Compose restart lambdas do, so the
        // re-run is not skipped as unchanged.
        VipBuyScreenKt.VipBuyButton(product, payType, tag, buyType, entry, sku, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    private Object showGreenBuyButton(VipProduct product, PayType payType, String tag, PayFrom buyType, String entry, String sku, Function0 onClick, int changedFlags, Composer composer) {
        BuyScreenKt.buyButtonGreen(product, payType, tag, buyType, entry, sku, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // The incoming changed argument is ignored; only the stored flags are passed on.
        switch (this.kind) {
            case 0:
                return showVipBuyButton(this.product, this.agreementState, this.tag, this.buyType, this.entry, this.sku, this.onClick, this.changedFlags, (Composer) composerObj);
            default:
                return showGreenBuyButton(this.product, this.agreementState, this.tag, this.buyType, this.entry, this.sku, this.onClick, this.changedFlags, (Composer) composerObj);
        }
    }
}
