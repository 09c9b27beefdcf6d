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
    public final int mode;
    public final RowScopeInstance rowScope;
    public final boolean selected;
    public final PayType payType;
    public final Function1 onSelect;
    public final int changedFlags;

    public RowRecomposer(RowScopeInstance rowScopeInstance, boolean z, PayType payType, Function1 function1, int changedFlags, int mode) {
        this.mode = mode;
        this.rowScope = rowScopeInstance;
        this.selected = z;
        this.payType = payType;
        this.onSelect = function1;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the composer. p2 is ignored because the saved changedFlags are replayed instead.
        switch (this.mode) {
            case 0:
                {
                    // Setting bit 0 makes the restarted call run rather than skip.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // Both modes pass the row scope, selection, pay type and callback captured at
                    // creation. A restart therefore redraws with those same values.
                    VipBuyScreenKt.VipBuyAlipayLayout(this.rowScope, this.selected, this.payType, this.onSelect, (Composer) p1, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    BuyScreenKt.BuyPayTypeLayout(this.rowScope, this.selected, this.payType, this.onSelect, (Composer) p1, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
