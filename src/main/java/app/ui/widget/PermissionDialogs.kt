package app.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The permission lists and dialog of PickerSheetKt.kt under the names callers use:
 * `PermissionDialogs.mediaPermissions`, `PermissionDialogs.PermissionDialog(...)`; the actions may be
 * the decompiled Java actions (raw `Function0`).
 */
object PermissionDialogs {
    val mediaPermissions: ArrayList<String> get() = app.ui.widget.mediaPermissions

    @Composable
    fun PermissionDialog(
        permissions: ArrayList<String>,
        isFirstTime: Boolean,
        onConfirm: () -> Any?,
        onDismiss: () -> Any?
    ) = app.ui.widget.PermissionDialog(permissions, isFirstTime, { onConfirm() }, { onDismiss() })

    /** Sets the dialog's flag (the dismiss action, `SwitchAction` kind 0). */
    @JvmStatic
    fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
