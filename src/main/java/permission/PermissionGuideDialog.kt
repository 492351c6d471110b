package permission

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.zaldatix.android.brivobex.NewsApplication

import ui.dialog.ActionSourceType
import ui.dialog.LocationPermissionDialog

/**
 * Guides the user to grant the location permission for one scene. When it is already granted the
 * callback hears true at once; otherwise the location permission dialog is shown, its allow button
 * asks the system for the permission, and the callback hears false (the screen goes on without a
 * location until it is granted).
 */
class PermissionGuideDialog private constructor(val scene: ActionSourceType) {

    companion object {
        fun newInstance(scene: ActionSourceType) = PermissionGuideDialog(scene)

        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    fun isGranted(): Boolean {
        val context = NewsApplication.getAppContext()
        return LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun showDialog(fm: FragmentManager, callback: PermissionCallback) {
        if (isGranted()) {
            callback.onResult(true)
            return
        }
        val dialog = LocationPermissionDialog()
        dialog.source = scene.name
        dialog.setAllowCallback {
            dialog.activity?.let { ActivityCompat.requestPermissions(it, LOCATION_PERMISSIONS, 0) }
        }
        dialog.show(fm)
        callback.onResult(false)
    }
}
