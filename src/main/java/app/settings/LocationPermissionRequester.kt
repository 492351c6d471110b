/*
 * Click callback, typed as (View) -> Unit, that requests coarse location through the activity's
 * launcher and does nothing while that launcher is null.
 */
package app.settings

import android.Manifest
import android.view.View
import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity

class LocationPermissionRequester(private val activity: CitySearchActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        activity.permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
