/*
 * Restart lambda that calls one of two composables again with the arguments captured at first
 * composition: kind 0 redraws a tab navigation item in a row, and any other kind redraws a VIP
 * price item. Fields are typed loosely so one class serves both; the casts in invoke throw
 * ClassCastException if kind does not match what was captured.
 */
package app.home;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.tab.ScaffoldTab;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import buy.BuyScreenKt;

import com.brirarix.picture.vip.data.VipProduct;

public final class VipContentLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final boolean checked;
    public final Function1 onSelect;
    public final Object product;
    public final int index;
    public final Object receiver;

    public VipContentLambda(Object receiver, int index, Object product, boolean checked, Function1 onSelect, int changed, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.index = index;
        this.product = product;
        this.checked = checked;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // changedArg is ignored. The captured changed value gets its lowest bit set before
                // passing through updateChangedFlags, so 4 becomes 5 and 5 stays 5.
                int flags = this.changed | 1;
                MainScreen2.TabNavigationItem((RowScopeInstance) this.receiver, this.index, (ScaffoldTab) this.product, this.checked, this.onSelect, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags));
                break;
            default:
                int priceFlags = this.changed | 1;
                VipProduct vipProduct = (VipProduct) this.product;
                BuyScreenKt.priceItem((Modifier) this.receiver, this.index, vipProduct, this.checked, this.onSelect, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(priceFlags));
                break;
        }
        return Unit.INSTANCE;
    }
}
