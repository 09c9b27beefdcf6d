package app.ui.widget

import androidx.compose.runtime.Composable

/**
 * [VipBackgroundDialog] under the name and parameter names callers use (`VipDialog(visible, title,
 * body, onDismiss)`); [onDismiss] may be one of the decompiled state setters.
 */
@Composable
fun VipDialog(visible: Boolean, title: String, body: String, onDismiss: (Boolean) -> Any?) =
    VipBackgroundDialog(visible, title, body, onDismissRequest = { onDismiss(it) })
