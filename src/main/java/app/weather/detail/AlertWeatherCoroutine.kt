/*
 * Suspends to refresh the weather-alert banner on the detail screen, switching to the main
 * dispatcher for every view change. For a city other than the default one, it hides the banner and
 * stops. Otherwise it hides the banner, reads the stored alert in the caller's context, and then
 * either shows the banner with the alert's description or leaves it hidden when nothing is stored.
 */
package app.weather.detail

import android.view.View
import app.holders.MMKVWeatherRepository
import app.location.CityLocator
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlertWeatherCoroutine(
    private val activity: WeatherDetailActivity
) {

    suspend fun run() {
        // Weather alerts are only shown for the default city
        if (activity.cityId != CityLocator.defaultCityId()) {
            withContext(Dispatchers.Main) {
                activity.binding.weatherAlert.visibility = View.GONE
            }
            return
        }
        // Hiding the banner before the read keeps an earlier alert from staying on screen while
        // the repository is queried.
        withContext(Dispatchers.Main) {
            activity.binding.weatherAlert.visibility = View.GONE
        }
        val alert = MMKVWeatherRepository.getWeatherAlert()
        withContext(Dispatchers.Main) {
            if (alert == null) {
                activity.binding.weatherAlert.visibility = View.GONE
            } else {
                activity.binding.weatherAlert.visibility = View.VISIBLE
                activity.binding.footerText.text = alert.desc
                // A TextView set to marquee ellipsizing only scrolls its text while it is
                // selected.
                activity.binding.footerText.isSelected = true
            }
        }
    }
}
