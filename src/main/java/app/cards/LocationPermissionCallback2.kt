/*
 * Reacts to the location permission result for the local feed. On grant it asks CityLocator for
 * the current location. On denial with doNotAsk set it launches the location settings screen;
 * otherwise it removes data from news through LocalFragment.removeItem.
 */
package app.cards

import app.location.CityLocator
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.settings.LocationActivity
import permission.PermissionResultListener

class LocationPermissionCallback2(
    private val fragment: LocalFragment,
    private val data: Any,
    private val news: List<NewsModel>
) : PermissionResultListener {
    override fun onDenied(permissions: MutableList<String>, doNotAsk: Boolean) {
        if (doNotAsk) {
            LocationActivity.LAUNCHER.launch(fragment.requireActivity(), 1)
        } else {
            LocalFragment.removeItem(fragment, data, news)
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        CityLocator.requestLocation(fragment.requireActivity())
    }
}
