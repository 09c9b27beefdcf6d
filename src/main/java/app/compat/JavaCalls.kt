@file:JvmName("JavaCalls")

package app.compat

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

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
