/*
 * Tracks one runtime permission for one activity. status is a Compose-observable snapshot, first
 * computed by checkStatus during construction. launcher holds the request launcher while the
 * permission effect is active. The snapshot is not refreshed by itself: callers reassign status
 * from checkStatus, as the request-result callback does.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionState(
    val permission: String,
    val context: Context,
    val activity: Activity,
) {
    /**
     * Computed during construction, which works because permission, context and activity are
     * constructor parameters and are already set.
     */
    val status: MutableState<PermissionStatus> = mutableStateOf(checkStatus())

    /** The launcher that asks for [permission]; set while the permission effect is active. */
    var launcher: ManagedActivityResultLauncher<String, Boolean>? = null

    /**
     * Returns Granted when checkSelfPermission reports PERMISSION_GRANTED. Otherwise it returns
     * Denied, carrying whether the activity should show a rationale.
     */
    fun checkStatus(): PermissionStatus {
        val context = context
        val permission = permission
        return if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            val activity = activity
            val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            PermissionStatus.Denied(shouldShowRequestPermissionRationale)
        }
    }
}
