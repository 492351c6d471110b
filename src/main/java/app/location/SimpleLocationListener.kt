/*
 * Forwards every location update straight to startGeocoder with the stored cache flag and
 * listener, without setting any callback flag.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import java.util.Objects

/**
 * 最简单的位置监听器实现类。
 */
class SimpleLocationListener(
    val outer: CityLocator,
    val cache: Boolean,
    val listener: CityLocator.LocationResultListener?,
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        Objects.toString(location)
        outer.startGeocoder(cache, location, listener)
    }
}
