/*
 * Draws the agreement checkbox as a 16 dp image whose drawable follows a boolean state the caller
 * passes in. It runs as a composable body that takes a composer and a changed mask. The state is
 * read on every composition, so writing it elsewhere swaps the drawable on the next pass.
 */
package app.ui.widget;

import app.compat.JavaCalls;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.brirarix.picture.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AgreementCheckIcon implements Function2 {

    /**
     * This value is read during composition, so a change to it makes the surrounding scope
     * recompose and pick the other drawable.
     */
    public final MutableState checked;

    public AgreementCheckIcon(MutableState mutableState) {
        this.checked = mutableState;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int iIntValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed mask equal 2 and the composer reports it may skip,
        // nothing is drawn and skipToGroupEnd closes the group.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(905762246, iIntValue, -1, "com.brirarix.picture.ui.widget.VipAgreementCheck.<anonymous>.<anonymous>.<anonymous> (KmBuyWidget.kt:709)");
            }
            Modifier modifierM758size3ABfNKs = JavaCalls.size(Modifier.Companion, JavaCalls.dp(16));
            // True selects the checked drawable and false the unchecked one, and the image's
            // content description is "cb". A null value fails at the unboxing cast.
            ImageKt.Image(PainterResources_androidKt.painterResource(((Boolean) this.checked.getValue()).booleanValue() ? R.drawable.i_checkbox_s : R.drawable.i_checkbox_n, composer, 0), "cb", modifierM758size3ABfNKs, (Alignment) null, (ContentScale) null, 0.0f, (ColorFilter) null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
