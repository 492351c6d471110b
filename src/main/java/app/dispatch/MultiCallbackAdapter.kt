/*
 * Lets one activity act either as a location-permission result callback or as the tab labeler for
 * a TabLayoutMediator. The permission path checks coarse location. When it is granted, the path
 * logs an analytics event and starts location checks, then requests location with no callback in
 * every case. The tab path names each tab by its position.
 */
package app.dispatch

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.location.CityLocator
import app.util.UpEventHelper as Analytics
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import com.zaldatix.android.brivobex.ui.settings.LocationActivity

/**
 * Each interface expects a different owner type: LocationActivity or SelneTixActivity.
 * Only the interface that matches the owner may be called, or the cast throws.
 */
class MultiCallbackAdapter(private val owner: Any) :
    TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        owner.run {
            (this as LocationActivity).run {
                val isGPSOn = if (ContextCompat.checkSelfPermission(
                        this@run,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) true else false
                if (isGPSOn) {
                    Analytics.reportEventWithValue(
                        "Location_Permission_Opened",
                        "location",
                        "CityChoose"
                    )
                    CityLocator.checkAndLocate(this@run)
                }
                // This is reached both after a grant and when permission is denied, passing this
                // activity and a null callback.
                CityLocator.requestLocationWithCallback(this@run, null)
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        owner.run {
            (this as SelneTixActivity).run {
                // Only position 1 gets the video label. Position 0 and every other position show
                // the news label.
                tab.text = when (position) {
                    1 -> getString(R.string.App_Home_Video)
                    else -> getString(R.string.App_Tab_News)
                }
            }
        }
    }
}
