/*
 * Composable body that renders the membership agreement sentence as clickable text: a plain
 * lead-in followed by three link-colored document titles, each tagged with a key ("user",
 * "privacy", "vip") and a URL annotation. Taps go to an AgreementLinkClick built from the same
 * annotated string and the captured Context. That handler is remembered across recompositions and
 * rebuilt only when the text or the context changes.
 */
package app.vip.buy;

import android.content.Context;

import androidx.compose.foundation.text.ClickableTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.ComposeWrappers;
import app.compat.JavaCalls;
import app.privacy.AgreementLinkClick;
import app.theme.ColorPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AgreementTextContent implements Function2 {
    /**
     * Passed to the click handler and also used as a remember key, compared by instance.
     */
    public final Context context;

    public AgreementTextContent(Context context) {
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int flags = ((Number) changedObj).intValue();
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(609648683, flags, -1, "com.brirarix.picture.core.vip.ConfirmAgreementDialog.<anonymous> (VipBuyScreen.kt:1128)");
            }
            AnnotatedString.Builder builder = new AnnotatedString.Builder();
            builder.append("加入会员需要您详细阅读并同意");
            // The link style stays pushed across all three titles and is closed by the last pop;
            // each inner pop closes only the annotation just pushed, so the three annotations sit
            // side by side instead of nesting.
            builder.pushStyle(JavaCalls.spanStyle(ColorPalette.getLinkColor()));
            builder.pushStringAnnotation("user", "http://docs.example/pic/user_agreement");
            builder.append("《用户服务协议》、 ");
            builder.pop();
            builder.pushStringAnnotation("privacy", "http://docs.example/pic/privacy");
            builder.append("《隐私政策》、 ");
            builder.pop();
            builder.pushStringAnnotation("vip", "http://docs.example/pic/vip");
            builder.append("《VIP扣费协议》、 ");
            builder.pop();
            builder.pop();
            AnnotatedString annotatedString = builder.toAnnotatedString();
            TextStyle textStyle = JavaCalls.textStyle(ColorPalette.getTextColor(), TextUnitKt.getSp(14), FontWeight.Companion.getNormal());
            // The replace group gives the remembered handler a fixed slot, so it is found again on
            // the next recomposition.
            composer.startReplaceGroup(690167446);
            // changed compares by equality, so a freshly built but equal string keeps the old
            // handler; OR-ing in the context check means either key alone forces a new handler.
            boolean changed = composer.changed(annotatedString);
            Context context = this.context;
            boolean changedInstance = changed | composer.changedInstance(context);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new AgreementLinkClick(annotatedString, context, 3);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 onLinkClick = (Function1) rememberedValue;
            composer.endReplaceGroup();
            // The trailing integers are the changed and default masks Compose passes with the
            // call.
            ComposeWrappers.clickableText(annotatedString, null, textStyle, false, 0, 0, null, onLinkClick, composer, 0, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
