/*
 * Re-runnable composable entry for purchase dialogs and popups. It stores one call's arguments
 * plus a state object whose meaning depends on kind, and on invoke re-runs the matching
 * composable. Kind 0 treats the state as UserVipInfo for VipBuyScreenKt.VipBuyDialog, kind 1 as a
 * second Function1 for a new BuyPopupMail, and any other kind as a MutableState for
 * BuyScreenKt.vipBuyDialog.
 */
package app.vip.buy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brirarix.picture.vip.data.UserVipInfo;
import com.brirarix.picture.vip.data.VipProduct;

import app.ui.widget.BuyPopupMail;
import buy.BuyScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pay.PayFrom;

public final class VipProductLambda implements Function2 {
    // selects which composable this lambda re-invokes
    public final int kind;
    public final VipProduct product;
    public final String tag;
    public final PayFrom buyType;
    public final String entry;
    public final String sku;
    public final Function1 onAction;
    /**
     * Typed Object because its type depends on kind; a mismatched type fails the cast in invoke
     * with ClassCastException.
     */
    public final Object state;
    public final int changedFlags;

    /**
     * General constructor; the caller must pair each kind with the state type that branch casts
     * to.
     */
    public VipProductLambda(Object state, VipProduct product, String tag, PayFrom buyType, String entry, String sku, Function1 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.product = product;
        this.tag = tag;
        this.buyType = buyType;
        this.entry = entry;
        this.sku = sku;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 1, so the state here is always the second Function1 handed to BuyPopupMail.
     */
    public VipProductLambda(VipProduct product, String tag, PayFrom buyType, String entry, String sku, Function1 onAction, Function1 state, int changedFlags) {
        this.kind = 1;
        this.product = product;
        this.tag = tag;
        this.buyType = buyType;
        this.entry = entry;
        this.sku = sku;
        this.onAction = onAction;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    private Object showVipBuyDialog(UserVipInfo userVipInfo, VipProduct product, String tag, PayFrom buyType, String entry, String sku, Function1 onAction, int changedFlags, Composer composer) {
        VipBuyScreenKt.VipBuyDialog(userVipInfo, product, tag, buyType, entry, sku, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    private Object showBuyPopup(VipProduct product, String tag, PayFrom buyType, String entry, String sku, Function1 onAction, Function1 secondAction, int changedFlags, Composer composer) {
        // Builds a new BuyPopupMail on each call and invokes it at once with the composer; no
        // instance is kept between runs.
        new BuyPopupMail(product, tag, buyType, entry, sku, onAction, secondAction).invoke(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    private Object showBuyScreenDialog(MutableState mutableState, VipProduct product, String tag, PayFrom buyType, String entry, String sku, Function1 onAction, int changedFlags, Composer composer) {
        // Same force-bit handling as the other branches, so the dialog body runs again instead of
        // being skipped.
        BuyScreenKt.vipBuyDialog(mutableState, product, tag, buyType, entry, sku, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // The incoming changed argument is unused; every branch passes the stored flags with the
        // force bit added.
        switch (this.kind) {
            case 0:
                return showVipBuyDialog((UserVipInfo) this.state, product, this.tag, buyType, entry, this.sku, this.onAction, this.changedFlags, (Composer) composerObj);
            case 1:
                return showBuyPopup(product, this.tag, buyType, entry, this.sku, this.onAction, (Function1) this.state, this.changedFlags, (Composer) composerObj);
            default:
                return showBuyScreenDialog((MutableState) this.state, product, this.tag, buyType, entry, this.sku, this.onAction, this.changedFlags, (Composer) composerObj);
        }
    }
}
