/*
 * One class serves several screens, both as an activity-result callback and as a swipe-refresh
 * listener. The kind value fixed at construction decides what the untyped target is cast to.
 * onActivityResult handles the image-permission dialog, a city picked for weather detail, or the
 * location permission result in city search. onRefresh reloads either the content fragment or hot
 * news. Each branch casts target unchecked, so a kind paired with the wrong target throws
 * ClassCastException.
 */
package com.google.android.exoplayer2.trackselection

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.location.CityLocator
import app.util.UpEventHelper
import app.weather.detail.AlertWeatherCoroutine
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity
import com.zaldatix.android.brivobex.ui.mycontent.MyContentFragment2
import com.zaldatix.android.brivobex.ui.news.hot.HotNewsActivity
import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity
import com.zaldatix.android.brivobex.ui.settings.guide.location.LocationPermissionGuideActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.ReadMediaImagesPermissionDialog

// Shared callback; [kind] selects which target [target] is and what it does.
class ResultAndRefreshCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: Any?) {
        // kind picks the target: 2 is the image-permission dialog, 3 is the weather detail screen,
        // and any other value is city search.
        when (kind) {
            2 -> {
                val dialog = target as ReadMediaImagesPermissionDialog
                // The result is cast but not read; the dialog is dismissed whatever it holds.
                result as ActivityResult?
                dialog.dismissDialog()
            }
            3 -> {
                val activity = target as WeatherDetailActivity
                // A null city leaves the activity untouched.
                val city = result as City?
                if (city != null) {
                    // The city fields are stored on the activity first because the weather request
                    // and the refresh below read them back from it.
                    activity.cityId = city.serviceCityId
                    activity.cityNameAscii = city.cityNameAscii
                    activity.lat = city.lat
                    activity.lng = city.lng
                    activity.binding.tvCityName.setText(city.cityName)
                    val viewModel = activity.viewModel
                    // The !! throws NullPointerException if the chosen city had no serviceCityId.
                    viewModel.requestWeather(activity.cityId!!, activity.cityNameAscii, activity.lat, activity.lng)
                    // Alert work runs on the IO dispatcher in the activity's lifecycleScope, so it
                    // is cancelled if the activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.IO) { AlertWeatherCoroutine(activity).run() }
                    News().type = "weather"
                    val weatherViewModel = activity.viewModel
                    val cityId = activity.cityId ?: ""
                    // The cursor is cleared before refresh so the list reloads from its start for
                    // the new city.
                    weatherViewModel.cursor = ""
                    weatherViewModel.refresh(cityId)
                }
            }
            else -> {
                val activity = target as CitySearchActivity
                // The Boolean result is not read; the branch below checks the permission again
                // through ContextCompat, where 0 means granted.
                result as Boolean?
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")
                ) {
                    // Permission denied without a rationale prompt: open the guide screen instead.
                    val applicationContext = activity.applicationContext
                    // If the activity has no launcher, the guide screen is not opened.
                    val launcher: ActivityResultLauncher<Intent>? = activity.permissionCallback
                    val intent = Intent(applicationContext, LocationPermissionGuideActivity::class.java)
                    intent.putExtra("from", "CityChoose")
                    launcher?.launch(intent)
                } else {
                    val applicationContext = activity.applicationContext
                    // Reached when the permission is granted or a rationale may still be shown.
                    // Example: denied with a rationale allowed fails this check, so CityLocator
                    // gets the result -1 and an empty string.
                    if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        UpEventHelper.logEvent("Location_Permission_Opened", "location", "CityChoose")
                        val locator = CityLocator
                        // The locator is attached to the activity before location starts.
                        locator.attach(activity, null)
                        locator.startLocation(activity)
                    } else {
                        CityLocator.dispatchResult(-1, "")
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // kind equal to 4 reloads the content fragment, and any other value reloads hot news.
        when (kind) {
            4 -> {
                val fragment = target as MyContentFragment2
                // The true argument is passed on a pull-to-refresh.
                fragment.loadContent(true)
            }
            else -> {
                val activity = target as HotNewsActivity
                // The scroll tracker is reset, if present, before the top news reloads.
                activity.scrollTracker?.reset()
                activity.getViewModel().loadTopNews(true)
            }
        }

    }


}
