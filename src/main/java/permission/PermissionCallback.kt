package permission

/** Told once whether the permission a PermissionGuideDialog asked about is granted. */
interface PermissionCallback {
    fun onResult(granted: Boolean)
}
