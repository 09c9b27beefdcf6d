/*
 * A recomposition entry point that calls BuyWidgetKt.buyButtonBox again with every argument
 * captured from the previous call. It holds seventeen values: layout, payment and product data,
 * five texts, two callbacks, a content lambda, and three integers of flag bits. Only the first
 * changed mask gets bit 0 set. The second mask goes through updateChangedFlags unchanged, and
 * flags reaches the callee as stored.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.brirarix.picture.vip.data.VipProduct;

import app.pay.PayType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.pay.PayFrom;
import app.pay.PopType;

// Restart lambda for BuyWidgetKt.buyButtonBox.
public final class PurchaseWidgetLambda implements Function2 {

    public final Alignment alignment;
    /**
     * Stored as a ComposableLambda but cast to Function3 at the call, which is the type
     * buyButtonBox takes for its content slot.
     */
    public final ComposableLambda content;
    public final int changedFlags;
    public final int changedFlags2;
    public final String footer;
    /**
     * Passed on untouched; it never goes through updateChangedFlags.
     */
    public final int flags;
    public final String hint;
    public final Modifier modifier;
    public final Function1 onSelect;
    public final Function0 onAction;
    public final PayFrom pricing;
    public final PopType selection;
    public final PayType payType;
    public final VipProduct product;
    public final String buttonText;
    public final String title;
    public final String subtitle;


    /**
     * The constructor's parameter order matches both the field assignments and the argument order
     * of buyButtonBox.
     */
    public PurchaseWidgetLambda(Modifier modifier, Alignment alignment, PayType payType, VipProduct product, String title, String subtitle, String footer, PayFrom pricing, PopType selection, String buttonText, String hint, Function1 onSelect, Function0 onAction, ComposableLambda content, int changedFlags, int changedFlags2, int flags) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.payType = payType;
        this.product = product;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.pricing = pricing;
        this.selection = selection;
        this.buttonText = buttonText;
        this.hint = hint;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting bit 0 forces buyButtonBox to run its body.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // No forcing bit is added to this mask; it only goes through the same update.
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        BuyWidgetKt.buyButtonBox(this.modifier, this.alignment, this.payType, this.product, this.title, this.subtitle, this.footer, this.pricing, this.selection, this.buttonText, this.hint, this.onSelect, this.onAction, (kotlin.jvm.functions.Function3) this.content, composer, updatedFlags, updatedFlags2, this.flags);
        return Unit.INSTANCE;
    }
}
