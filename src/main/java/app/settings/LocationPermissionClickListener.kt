/*
 * Click listener that asks the activity's permission launcher for coarse location access; while
 * the launcher is still null, the click does nothing.
 */
package app.settings

import android.Manifest
import android.view.View
import com.zaldatix.android.brivobex.ui.settings.LocationActivity

internal class LocationPermissionClickListener(private val activity: LocationActivity) : Function1<View, Unit> {

    override operator fun invoke(view: View) {
        activity.permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
