package app.permission

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.permissions.LifecycleCheckerEffect
import app.permissions.PermissionRequester
import app.permissions.PermissionState
import app.util.ActivityUtil

/**
 * A [PermissionRequester] for [permissions], remembered across recompositions. Its
 * `launchPermissions()` asks the system for those still missing; the answer refreshes each
 * permission's status and is handed to [onResult] (permission -> granted). Statuses are also
 * re-read when the screen resumes (a grant made in the system settings meanwhile).
 */
@Composable
fun rememberPermissionRequester(
    permissions: List<String>,
    onResult: (Map<String, Boolean>) -> Unit = {},
): PermissionRequester {
    val context = LocalContext.current
    val states = remember(permissions) {
        val activity = ActivityUtil.findActivity(context)
            ?: throw IllegalStateException("Permissions should be called in the context of an Activity")
        permissions.map { PermissionState(it, context, activity as Activity) }
    }
    LifecycleCheckerEffect(states)
    val requester = remember(states) { PermissionRequester(states) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        for (permission in result.keys) {
            states.find { it.permission == permission }?.let { it.status.value = it.checkStatus() }
        }
        onResult(result)
    }
    DisposableEffect(requester, launcher) {
        requester.launcher = launcher
        onDispose { requester.launcher = null }
    }
    return requester
}
