/*
 * Handles a tap on a text of agreement links: given the character offset that was tapped, it looks
 * in the AnnotatedString for "user", "privacy" and "vip" string annotations at that offset and
 * opens the matching page through MediaStoreWriter.openWebPage, with a page title. type picks
 * which tags are checked and which titles are shown. Each check runs on its own, so when two tags
 * cover the same offset both pages are opened, user first, then privacy, then vip.
 */
package app.privacy;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.ui.text.AnnotatedString;

import picture.util.MediaStoreWriter;

public final class AgreementLinkClick implements Function1 {
    /**
     * Picks a case; 0 to 7 are listed, and any other value takes the default case, which checks
     * all three tags.
     */
    public final int type;
    public final AnnotatedString text;
    public final Context context;

    /**
     * context goes unchanged to every openWebPage call; text is only searched, never changed.
     */
    public AgreementLinkClick(AnnotatedString annotatedString, Context context, int type) {
        this.type = type;
        this.text = annotatedString;
        this.context = context;
    }

    /**
     * Returns Unit whatever is found; a tap outside every annotation opens nothing.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object offset) {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        AnnotatedString annotatedString = this.text;
        int type = this.type;
        // offset must be a boxed Integer: null fails on unboxing and any other type fails the
        // cast.
        int intValue = (Integer) offset;
        switch (type) {
            case 0:
                // Querying from intValue to intValue finds annotations of this tag at the tapped
                // offset; firstOrNull gives null when there is none, so only a hit opens the page.
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("user", intValue, intValue))) != null) {
                    // The title 用户服务协议 goes with the user-agreement page in every case except 6.
                    MediaStoreWriter.openWebPage(context, "用户服务协议", "http://web.app.example/pic/user_agreement");
                }
                // Case 0 alone titles the privacy page 隐私政策; every other case that checks privacy
                // uses 隐私协议.
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "隐私政策", "http://web.app.example/pic/privacy");
                }
                break;
            // Cases 1, 2, 3 and 7 do exactly what the default does: user, privacy, then vip.
            case 1:
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("user", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "用户服务协议", "http://web.app.example/pic/user_agreement");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "隐私协议", "http://web.app.example/pic/privacy");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("vip", intValue, intValue))) != null) {
                    // The vip tag opens the VIP billing agreement, titled VIP扣费协议, in cases 1, 2,
                    // 3, 6, 7 and the default.
                    MediaStoreWriter.openWebPage(context, "VIP扣费协议", "http://web.app.example/pic/vip");
                }
                break;
            case 2:
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("user", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "用户服务协议", "http://web.app.example/pic/user_agreement");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "隐私协议", "http://web.app.example/pic/privacy");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("vip", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "VIP扣费协议", "http://web.app.example/pic/vip");
                }
                break;
            case 3:
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("user", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "用户服务协议", "http://web.app.example/pic/user_agreement");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "隐私协议", "http://web.app.example/pic/privacy");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("vip", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "VIP扣费协议", "http://web.app.example/pic/vip");
                }
                break;
            // Cases 4 and 5 check only user and privacy, so a vip annotation in the text does
            // nothing here.
            case 4:
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("user", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "用户服务协议", "http://web.app.example/pic/user_agreement");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "隐私协议", "http://web.app.example/pic/privacy");
                }
                break;
            case 5:
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("user", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "用户服务协议", "http://web.app.example/pic/user_agreement");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "隐私协议", "http://web.app.example/pic/privacy");
                }
                break;
            // Case 6 checks user and vip but not privacy, so a tap on a privacy-tagged span does
            // nothing. Example: a tap at offset 12 inside a span tagged user opens the user page
            // titled 用户协议.
            case 6:
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("user", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "用户协议", "http://web.app.example/pic/user_agreement");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("vip", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "VIP扣费协议", "http://web.app.example/pic/vip");
                }
                break;
            case 7:
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("user", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "用户服务协议", "http://web.app.example/pic/user_agreement");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "隐私协议", "http://web.app.example/pic/privacy");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("vip", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "VIP扣费协议", "http://web.app.example/pic/vip");
                }
                break;
            // Example: type 9 lands here; a tap at offset 5 covered by both a privacy and a vip
            // annotation opens the privacy page, then the vip page.
            default:
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("user", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "用户服务协议", "http://web.app.example/pic/user_agreement");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "隐私协议", "http://web.app.example/pic/privacy");
                }
                if (((AnnotatedString.Range) CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("vip", intValue, intValue))) != null) {
                    MediaStoreWriter.openWebPage(context, "VIP扣费协议", "http://web.app.example/pic/vip");
                }
                break;
        }
        return unit;
    }
}
