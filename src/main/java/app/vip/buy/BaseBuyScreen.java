/*
 * Base for purchase screens that keeps the PayFrom source, product name and page name. Its
 * KmContent remembers a ShowBuyTracker, starts it as a one-time effect and then hands drawing to
 * the subclass content. Subclasses implement only content; KmContent is final, so the effect is
 * set up before content runs.
 */
package app.vip.buy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;
import app.pay.PayFrom;
import app.base.BaseComposable;

public abstract class BaseBuyScreen extends BaseComposable {
    public final PayFrom buyInfo;
    public final String productName;
    public final String pageName;

    public abstract void content(Composer composer, int i);

    public BaseBuyScreen(PayFrom payFrom, String str, String str2) {
        this.buyInfo = payFrom;
        this.productName = str;
        this.pageName = str2;
    }

    @Override
    public final void KmContent(Composer composer, int i) {
        composer.startReplaceGroup(672326064);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(672326064, i, -1, "com.brirarix.picture.core.vip.BaseBuyScreen.KmContent (BaseBuyScreen.kt:16)");
        }
        composer.startReplaceGroup(690893739);
        int thisChanged = i & 0xe;
        // Bits 1 to 3 of i describe this screen. Example: with i = 4 the screen is marked changed,
        // so the tracker is rebuilt without asking; with i = 2 it is unchanged and the stored
        // tracker is kept; with i = 0 it is uncertain, so composer.changed(this) decides.
        boolean zChanged = (thisChanged ^ 6) > 4 && composer.changed(this) || (i & 6) == 4;
        Object objRememberedValue = composer.rememberedValue();
        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new ShowBuyTracker(this);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function2 initEffect = (Function2) objRememberedValue;
        composer.endReplaceGroup();
        // The constant key "init" starts the effect when this call enters composition and does not
        // restart it on recomposition, even if a new tracker was remembered.
        EffectsKt.LaunchedEffect("init", initEffect, composer, 6);
        content(composer, thisChanged);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }
}
