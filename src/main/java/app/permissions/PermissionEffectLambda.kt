package app.permissions

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectScope

/**
 * Mode is fixed by the constructor used: the launcher overload sets 0, and the state-only overload
 * sets 1.
 */
class PermissionEffectLambda private constructor(
    private val mode: Int,
    private val state: PermissionState,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>?,
) : (Any) -> Any {
    constructor(
        state: PermissionState,
        launcher: ManagedActivityResultLauncher<String, Boolean>,
    ) : this(0, state, launcher)

    constructor(state: PermissionState) : this(1, state, null)

    override fun invoke(scope: Any): Any = when (mode) {
        // Mode 0 throws ClassCastException unless it is invoked with a DisposableEffectScope.
        // The launcher is the state's only while the effect is active; a request after disposal
        // finds none.
        0 -> {
            state.launcher = launcher
            (scope as DisposableEffectScope).onDispose { state.launcher = null }
        }
        else -> {
            val granted = scope as Boolean
            // Status is read again from the system instead of taken from the result argument.
            state.status.value = state.checkStatus()
            Unit
        }
    }
}
