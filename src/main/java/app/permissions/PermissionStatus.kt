package app.permissions

/** Whether a runtime permission is held ([Granted]) or not ([Denied]). */
sealed interface PermissionStatus {
    data object Granted : PermissionStatus

    /** Not held; [shouldShowRationale] when the system advises explaining before asking again. */
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}
