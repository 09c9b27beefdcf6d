@file:JvmName("JavaCalls")

package app.compat

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// The decompiled Java calls Compose functions by their mangled JVM names (`Dp.constructor-impl`,
// `size-3ABfNKs`, `Icon-ww6aTOc`), which Java cannot name; these make the same calls under plain names.

@JvmName("dp")
fun dp(value: Float): Dp = Dp(value)

@JvmName("size")
fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

@Composable
@JvmName("icon")
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Color = LocalContentColor.current) =
    Icon(painter, contentDescription, modifier, tint)

/** `TextStyle(fontSize = .., fontWeight = .., fontFamily = .., letterSpacing = .., lineHeight = ..)`; the rest default. */
@JvmName("textStyle")
fun textStyle(fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: TextUnit, lineHeight: TextUnit): TextStyle =
    TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, lineHeight = lineHeight)

/** `TextStyle(color = .., fontSize = .., fontWeight = ..)`; the rest default. */
@JvmName("textStyle")
fun textStyle(color: Color, fontSize: TextUnit, fontWeight: FontWeight?): TextStyle =
    TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight)

/** `SpanStyle(color = ..)`; the rest default. */
@JvmName("spanStyle")
fun spanStyle(color: Color): SpanStyle = SpanStyle(color = color)

/** Material 3 [Typography] with [bodyLarge] given and every other style at its default. */
@JvmName("typography")
fun typography(bodyLarge: TextStyle): Typography = Typography(bodyLarge = bodyLarge)

@JvmName("toArgb")
fun toArgb(color: Color): Int = color.toArgb()

/** Material 3 `Text(String, ...)`, same parameters in the same order (`TextKt.Text--4IGK_g`). */
@Composable
@JvmName("text")
fun text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)

/** Color.Unspecified as the packed long Java code stores. */
@JvmName("unspecifiedColor")
fun unspecifiedColor(): Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()

/** BlendMode.SrcOver as the packed Int Java code stores (a BlendMode hashes as its Int). */
@JvmName("srcOverBlendMode")
fun srcOverBlendMode(): Int = androidx.compose.ui.graphics.BlendMode.SrcOver.hashCode()

/** Color.toString for a packed colour. */
@JvmName("colorString")
fun colorString(color: Long): String = androidx.compose.ui.graphics.Color(color.toULong()).toString()

/** `TextFieldValue(text)`: cursor at the start, no composition (the constructor Java can't call). */
@JvmName("textFieldValue")
fun textFieldValue(text: String): androidx.compose.ui.text.input.TextFieldValue =
    androidx.compose.ui.text.input.TextFieldValue(text)
/**
 * The start of `remember` inside a replace group as R8 shared it (`androidx.media3.container.a_2.a`):
 * opens the outer and the inner replace group and returns the remembered value. The caller ends
 * both groups, inner first.
 */
@JvmName("startReplaceGroupsRemembered")
fun startReplaceGroupsRemembered(outerKey: Int, composer: androidx.compose.runtime.Composer, innerKey: Int): Any? {
    composer.startReplaceGroup(outerKey)
    composer.startReplaceGroup(innerKey)
    return composer.rememberedValue()
}
