package app.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Re-reads the status of each permission not yet granted whenever [event] (ON_RESUME) comes, so a
 * permission granted in the system settings meanwhile shows as granted on return.
 */
@Composable
internal fun LifecycleCheckerEffect(
    permissions: List<PermissionState>,
    event: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
) {
    val observer = remember(permissions) {
        LifecycleEventObserver { _, current ->
            if (current == event) {
                for (permission in permissions) {
                    if (permission.status.value != PermissionStatus.Granted) {
                        permission.status.value = permission.checkStatus()
                    }
                }
            }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, observer, effect = PermissionsLifecycleEffect(lifecycle, observer))
}

/** The dispose half of [PermissionsLifecycleEffect]: takes [observer] off [lifecycle]. */
internal fun onDisposePermissionsLifecycle(lifecycle: Lifecycle, observer: LifecycleEventObserver): DisposableEffectResult =
    object : DisposableEffectResult {
        override fun dispose() = lifecycle.removeObserver(observer)
    }
