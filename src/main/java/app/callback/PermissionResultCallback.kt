package app.callback

import androidx.compose.runtime.MutableState

/**
 * Receives the result of a permission request (permission to granted): keeps the denied ones in
 * [deniedPermissions]; when none is denied it hides the dialog ([dialogState] false) and runs
 * [onGranted], else it shows the dialog. [kind] 2 is the album button of the picker sheet, the only
 * one callers build.
 */
class PermissionResultCallback(
    private val kind: Int,
    private val deniedPermissions: ArrayList<String>,
    private val onGranted: () -> Unit,
    private val dialogState: MutableState<Boolean>,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(result: Map<String, Boolean>) {
        deniedPermissions.clear()
        result.forEach { (permission, granted) -> if (!granted) deniedPermissions.add(permission) }
        if (deniedPermissions.isEmpty()) {
            dialogState.value = false
            onGranted()
        } else {
            dialogState.value = true
        }
    }
}
