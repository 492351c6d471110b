package app.dispatch

import android.app.Activity
import app.location.CityLocator

/** Locates the device again once the permission is there (the callers' name for requestLocation). */
fun CityLocator.refreshLocation(activity: Activity) = requestLocation(activity)

/** Stores the location status (code, message), as updateGlobalCityStatus does. */
fun CityLocator.setLocationStatus(code: Int, msg: String) = updateGlobalCityStatus(code, msg)
