@file:JvmName("LayoutCalls")

package app.compat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Layout calls the decompiled Java makes by mangled names, under plain names.

/** `Modifier.height(dp)` (`SizeKt.height-3ABfNKs`). */
@JvmName("height")
fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

/** `PaddingValues.calculateBottomPadding()` (`calculateBottomPadding-D9Ej5fM`). */
@JvmName("bottomPadding")
fun bottomPadding(padding: PaddingValues): Dp = padding.calculateBottomPadding()
