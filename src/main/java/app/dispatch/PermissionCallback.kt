/*
 * Reacts to the coarse-location permission result for the city selection fragment. A denial with
 * no rationale sends the user to a permission guide screen. A grant logs an event and asks
 * LocationHelper to locate and refresh. A denial while a rationale is still due passes status -1
 * to LocationHelper.
 */
package app.dispatch

import app.util.UpEventHelper as EventTracker
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.home.CitySearchFragment as CityChooseFragment
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.ui.settings.guide.location.LocationPermissionGuideActivity
import app.location.CityLocator as LocationHelper

class PermissionCallback(@JvmField val host: Any) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        val fragment = host as CityChooseFragment
        // requireActivity throws if the fragment is detached. The granted branch below behaves
        // differently and simply skips its work when activity is null.
        if (ContextCompat.checkSelfPermission(
                fragment.requireActivity(),
                "android.permission.ACCESS_COARSE_LOCATION"
            ) != 0 &&
            !ActivityCompat.shouldShowRequestPermissionRationale(
                fragment.requireActivity(),
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        ) {
            // If locationGuideLauncher is null, the guide is not opened. The from extra tags the
            // launch with the CityChoose origin.
            fragment.locationGuideLauncher?.launch(
                NewsApplication.instance.let {
                    Intent(
                        it,
                        LocationPermissionGuideActivity::class.java
                    ).apply {
                        putExtra("from", "CityChoose")
                    }
                })

        } else {
            // The check uses the application context, so its result does not depend on the
            // fragment still being attached.
            if (ContextCompat.checkSelfPermission(
                    NewsApplication.instance,
                    "android.permission.ACCESS_COARSE_LOCATION"
                ) == 0
            ) {
                EventTracker.logEvent(
                    "Location_Permission_Opened",
                    "location",
                    "CityChoose"
                )
                // Both location calls run only while the fragment has an activity, and they run in
                // this order: request first, then refresh.
                fragment.activity?.let {
                    LocationHelper.requestLocationWithCallback(
                        it,
                        null
                    )
                    LocationHelper.refreshLocation(it)
                }

            } else {
                LocationHelper.setLocationStatus(
                    -1,
                    ""
                )
            }
        }
    }

}
