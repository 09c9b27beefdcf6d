/*
 * Restart block for a payment-type row. invoke reruns VipBuyAlipayLayout in mode 0 or
 * BuyScreenKt.BuyPayTypeLayout otherwise, passing back the row scope, selected flag, pay type and
 * selection callback captured when the scope was created.
 */
package app.vip.buy;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import buy.BuyScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pay.PayType;

public final class RowRecomposer implements Function2 {
    /**
     * Chooses which layout to rerun; both layouts take the same argument list, so one set of
     * fields serves either.
     */
    public final int mode;
    public final RowScopeInstance rowScope;
    public final boolean selected;
    public final PayType payType;
    public final Function1 onSelect;
    /**
     * Change flags of the original call, replayed on every restart.
     */
    public final int changedFlags;

    public RowRecomposer(RowScopeInstance rowScope, boolean selected, PayType payType, Function1 onSelect, int changedFlags, int mode) {
        this.mode = mode;
        this.rowScope = rowScope;
        this.selected = selected;
        this.payType = payType;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg is the composer. changedArg is ignored because the saved changedFlags are replayed instead.
        switch (this.mode) {
            case 0:
                {
                    // OR-ing 1 sets the force bit so the rerun is not skipped, and
                    // updateChangedFlags prepares the saved flags before they are passed on.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    VipBuyScreenKt.VipBuyAlipayLayout(this.rowScope, this.selected, this.payType, this.onSelect, (Composer) composerArg, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    BuyScreenKt.BuyPayTypeLayout(this.rowScope, this.selected, this.payType, this.onSelect, (Composer) composerArg, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
