package permission

/**
 * Result of a PermissionRequest. onGranted gets the permissions granted and whether all asked
 * for were; onDenied gets the ones refused and whether any of them was refused for good (the
 * system will not ask again, so only the app's settings page can grant it).
 */
interface PermissionResultListener {
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
}
