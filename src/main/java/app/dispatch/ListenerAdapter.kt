/*
 * Adapts one target to three callback interfaces, dispatching on kind. It handles
 * location-permission results for a city-search fragment or a guide activity, pull-to-refresh for
 * a video fragment or a report activity, and device-id lookups for an Application. The target is
 * stored untyped and cast only when a callback fires, so the caller must pair it with the
 * interface it registers. Both permission branches check coarse location and log an analytics
 * event if it is granted. They then request location either way.
 */
package app.dispatch

import ads.listener.IdCallbackAdapter
import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.device.DeviceInfo
import app.home.CitySearchFragment
import app.homevideo.BaseVideoFragment
import app.location.CityLocator
import app.util.UpEventHelper as Analytics
import com.jalvator.ads.optAdApi.helper.IdCallback
import com.jalvator.ads.optAdApi.helper.OnIdGotCallback
import com.zaldatix.android.brivobex.ui.maps.SafetyReportActivity
import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity

/**
 * Kind only matters in onActivityResult (5 or other) and onRefresh (6 or other); getId ignores
 * it, so the target type must match whichever interface is actually called.
 */
class ListenerAdapter(
    private val target: Any,
    private val kind: Int
) : IdCallback, ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            5 -> {
                val fragment = target as CitySearchFragment
                // isGPSOn reflects only whether coarse location permission is granted, not whether
                // a location provider is enabled.
                val isGPSOn = if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) true else false
                if (isGPSOn) {
                    Analytics.reportEventWithValue(
                        "Location_Permission_Opened",
                        "location",
                        "CityChoose"
                    )
                    val context = fragment.activity
                    // checkAndLocate runs only while the fragment is attached to an activity.
                    if (context != null) {
                        CityLocator.checkAndLocate(context)
                    }
                }
                // This runs whether or not permission was granted, and passes a null callback.
                CityLocator.requestLocationWithCallback(fragment.requireActivity(), null)
            }
            else -> {
                val activity = target as NewGuideLocationActivity
                val isGPSOn = if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) true else false
                if (isGPSOn) {
                    Analytics.reportEventWithValue(
                        "Location_Permission_Opened",
                        "location",
                        "CityChoose"
                    )
                    CityLocator.checkAndLocate(activity)
                }
                CityLocator.requestLocationWithCallback(activity, null)
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            6 -> {
                (target as BaseVideoFragment).loadNews()
            }
            else -> {
                (target as SafetyReportActivity).onRefresh()
            }
        }
    }

    override fun getId(callback: OnIdGotCallback) {
        // Every kind reaches this method. The target must be an Application or the cast throws,
        // and the callback is wrapped so DeviceInfo reports through IdCallbackAdapter.
        DeviceInfo.fetchId(target as Application, IdCallbackAdapter(callback))
    }
}
