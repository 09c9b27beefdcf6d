/*
 * Returns the activity's view-model store when kind is 0, and its default view-model creation
 * extras for any other kind.
 */
package app.matisse.ui

import github.leavesczy.matisse.internal.MatisseActivity

class ActivityStoreProvider(
    val activity: MatisseActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
