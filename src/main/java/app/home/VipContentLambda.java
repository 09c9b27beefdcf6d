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

/**
 * Restart lambda for two composables. Kind 0 calls TabNavigationItem and any other kind calls
 * priceItem. receiver and product must hold the types that the chosen call casts them to.
 */
public final class VipContentLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final boolean checked;
    public final Function1 onSelect;
    public final Object product;
    public final int index;
    public final Object receiver;

    public VipContentLambda(Object obj, int i, Object obj2, boolean z, Function1 function1, int i2, int i3) {
        this.kind = i3;
        this.receiver = obj;
        this.index = i;
        this.product = obj2;
        this.checked = z;
        this.onSelect = function1;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // Bit 0 is forced on before updateChangedFlags, so the restarted call runs its
                // body instead of skipping.
                int i = this.changed | 1;
                // The int argument is not read; only the composer and the captured values are
                // passed on.
                MainScreen2.TabNavigationItem((RowScopeInstance) this.receiver, this.index, (ScaffoldTab) this.product, this.checked, this.onSelect, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i));
                break;
            default:
                ((Integer) obj2).intValue();
                int i2 = this.changed | 1;
                VipProduct vipProduct = (VipProduct) this.product;
                boolean z = this.checked;
                BuyScreenKt.priceItem((Modifier) this.receiver, this.index, vipProduct, z, this.onSelect, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2));
                break;
        }
        return Unit.INSTANCE;
    }
}
