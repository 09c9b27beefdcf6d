package app.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The label of the permission dialog's dismiss button (`PermissionLambdas.permissionHeaderLambda`,
 * which the decompiled Java looked up under the wrong holder, `MeMenuType.permissionHeaderInstance`).
 * It is the TextButton's content slot, so it takes the button's RowScope.
 */
@JvmField
val permissionCancelText: @Composable RowScope.() -> Unit = { Text("取消") }
