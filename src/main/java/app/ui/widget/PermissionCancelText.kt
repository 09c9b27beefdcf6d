package app.ui.widget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The label of the permission dialog's dismiss button (`PermissionLambdas.permissionHeaderLambda`,
 * which the decompiled Java looked up under the wrong holder, `MeMenuType.permissionHeaderInstance`).
 */
@JvmField
val permissionCancelText: @Composable () -> Unit = { Text("取消") }
