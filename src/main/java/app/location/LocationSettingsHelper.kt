package app.location

import android.app.Activity

/**
 * Waits for the device's location settings check; once the settings are satisfied (location is
 * switched on), it starts locating for the activity and reports to the listener.
 */
class LocationSettingsHelper(
    private val activity: Activity,
    private val listener: CityLocator.LocationResultListener?,
) {
    fun onSettingsSatisfied() {
        CityLocator.requestLocationWithCallback(activity, listener)
    }
}
