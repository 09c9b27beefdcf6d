/*
 * Provides the body of a DisposableEffect that adds a lifecycle observer when the effect starts.
 * It then hands the same lifecycle and observer to onDisposePermissionsLifecycle, whose result
 * runs on disposal.
 */
package app.permissions

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class PermissionsLifecycleEffect(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val lifecycle = lifecycle
        val observer = observer
        // The observer is added on every invoke, so each effect start registers it once.
        lifecycle.addObserver(observer)
        return onDisposePermissionsLifecycle(lifecycle, observer)
    }
}
