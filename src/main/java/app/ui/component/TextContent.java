/*
 * Restart callback that re-runs one of two styled text composables with every stored text
 * parameter. Kind 0 calls StyledText and needs $text to be a String; any other kind calls
 * AnnotatedText and needs an AnnotatedString, which is why the field is typed CharSequence. Both
 * branches forward the same arguments in the same order, so a field added for one call must also
 * be placed in the other.
 */
package app.ui.component;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

public final class TextContent implements Function2 {
    public final Modifier $modifier;
    public final CharSequence $text;
    public final int $kind;
    /**
     * The colour and the text units below are packed long values, the form in which Compose stores
     * Color and TextUnit.
     */
    public final long $color;
    public final long $fontSize;
    public final FontStyle $fontStyle;
    public final FontWeight $fontWeight;
    public final long $letterSpacing;
    public final TextDecoration $decoration;
    public final TextAlign $textAlign;
    public final long $lineHeight;
    /**
     * Overflow arrives as its packed int value.
     */
    public final int $overflow;
    public final boolean $softWrap;
    public final int $maxLines;
    public final int $minLines;
    public final int $flags;
    public final kotlin.jvm.functions.Function1 $onTextLayout;
    public final TextStyle $style;

    public TextContent(CharSequence text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, long letterSpacing, TextDecoration decoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, kotlin.jvm.functions.Function1 onTextLayout, TextStyle style, int changed, int changed1, int flags, int kind) {
        this.$kind = kind;
        this.$text = text;
        this.$modifier = modifier;
        this.$color = color;
        this.$fontSize = fontSize;
        this.$fontStyle = fontStyle;
        this.$fontWeight = fontWeight;
        this.$letterSpacing = letterSpacing;
        this.$decoration = decoration;
        this.$textAlign = textAlign;
        this.$lineHeight = lineHeight;
        this.$overflow = overflow;
        this.$softWrap = softWrap;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$onTextLayout = onTextLayout;
        this.$style = style;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$flags = flags;
    }

    /**
     * The text composables take two change masks because their parameters need more bits than a
     * single int holds.
     */
    public final int $$changed;
    public final int $$changed1;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.$kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                ((Number) changedArg).intValue();
                // Only the first mask gets the lowest bit, the force flag; the second passes
                // through updateChangedFlags as it is, and $flags goes across unchanged.
                CustomTextKt.StyledText((String) this.$text, this.$modifier, this.$color, this.$fontSize, this.$fontStyle, this.$fontWeight, this.$letterSpacing, this.$decoration, this.$textAlign, this.$lineHeight, this.$overflow, this.$softWrap, this.$maxLines, this.$minLines, this.$onTextLayout, this.$style, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$flags);
                return Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                // A kind other than 0 with a String in $text fails the AnnotatedString cast here.
                CustomTextKt.AnnotatedText((AnnotatedString) this.$text, this.$modifier, this.$color, this.$fontSize, this.$fontStyle, this.$fontWeight, this.$letterSpacing, this.$decoration, this.$textAlign, this.$lineHeight, this.$overflow, this.$softWrap, this.$maxLines, this.$minLines, this.$onTextLayout, this.$style, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$flags);
                return Unit.INSTANCE;
        }
    }
}
