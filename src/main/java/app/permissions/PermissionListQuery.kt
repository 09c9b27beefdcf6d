package app.permissions

/**
 * Returns a different kind of value per mode: 0 gives a Boolean, 1 gives a filtered list, and any
 * other value gives a Boolean. Callers must cast to match.
 */
class PermissionListQuery(
    private val owner: PermissionRequester,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        // Every permission granted, or nothing left to revoke
        0 -> owner.permissionList.all { it.status.value == PermissionStatus.Granted } ||
            owner.revokedPermissions.value.isEmpty()
        // Permissions that are not granted
        1 -> owner.permissionList.filter { it.status.value != PermissionStatus.Granted }
        // Whether any permission should show a rationale
        else -> owner.permissionList.any {
            // Used as an expression with no else branch, so it must cover every status type.
            when (val status = it.status.value) {
                PermissionStatus.Granted -> false
                is PermissionStatus.Denied -> status.shouldShowRationale
            }
        }
    }
}
