package app.ui.widget

import androidx.compose.runtime.MutableState

/**
 * The permission dialog's dismiss action: sets the flag that shows the dialog back to false.
 * [kind] 0 is the only one callers build.
 */
class StateResetAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        PermissionDialogs.writeFlag(state, false)
    }
}
