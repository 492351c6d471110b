package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.home.CitySearchFragment
import app.location.CityLocator
import com.zaldatix.android.brivobex.NewsApplication

/**
 * Activity results of launchers; type picks the host: 5 is CitySearchFragment's return from the
 * location permission guide, which locates the city once coarse location has been granted.
 */
class ActivityResultDispatcher(private val host: Any, private val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            5 -> {
                val fragment = host as CitySearchFragment
                if (ContextCompat.checkSelfPermission(
                        NewsApplication.instance,
                        "android.permission.ACCESS_COARSE_LOCATION"
                    ) == 0
                ) {
                    fragment.activity?.let { CityLocator.requestLocation(it) }
                }
            }
        }
    }
}
