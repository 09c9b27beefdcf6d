/*
 * Delegates to LifecycleCheckerEffect with the same permissions and event.
 */
package app.permissions

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle

@Composable
internal fun PermissionsContent(permissions: List<PermissionState>, event: Lifecycle.Event) =
    LifecycleCheckerEffect(permissions, event)
