/*
 * Handles a permission-request result: it records denied permission names into a shared list, then
 * either hides the rationale and launches the picker, or shows the rationale.
 */
package app.ui.widget

import android.net.Uri
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class PermissionResultHandler(private val deniedPermissions: ArrayList<String>, private val rationaleState: MutableState<Boolean>, private val pickerLauncher: ManagedActivityResultLauncher<Uri, Any?>, private val pendingUri: Uri?, ) : (Map<String, Boolean>) -> Unit {
    override fun invoke(map: Map<String, Boolean>) {
        // Cleared first so the list reflects only this result, not earlier requests.
        deniedPermissions.clear()
        // Every entry is visited so that all denied permissions are collected
        var allGranted = true
        // An empty map leaves allGranted true, so the picker launches.
        for ((key, value) in map) {
            if (!value) deniedPermissions.add(key)
            allGranted = allGranted && value
        }
        Log.d("Home", "${"permission granted=$allGranted | denied=$deniedPermissions"}")
        if (allGranted) {
            rationaleState.value = false
            // pendingUri must be non-null here, or the !! throws NullPointerException.
            pickerLauncher.launch(input = pendingUri!!)
        } else {
            rationaleState.value = true
        }
    }
}
