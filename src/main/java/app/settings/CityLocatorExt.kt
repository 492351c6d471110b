package app.settings

import android.app.Activity
import app.location.CityLocator

/**
 * Locates the device once for [listener] (the city search's call form); the located city is kept as
 * requestLocationWithCallback keeps it. The cache flag is the geocoder's, which that path chooses.
 */
@Suppress("UNUSED_PARAMETER")
fun CityLocator.locate(activity: Activity, cache: Boolean, listener: CityLocator.LocationResultListener?) =
    requestLocationWithCallback(activity, listener)
