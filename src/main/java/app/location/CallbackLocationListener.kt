/*
 * Handles a location update by setting the shared isCallback flag, so other holders of the same
 * Ref see that a fix arrived, then hands the location to startGeocoder.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import java.util.Objects
import kotlin.jvm.internal.Ref

/**
 * 位置回调监听器。
 *
 * 在接收到位置后：
 * 1. 标记已回调
 * 2. 调用 startGeocoder 开始地理编码
 */
class CallbackLocationListener(
    val isCallback: Ref.BooleanRef,
    val outer: CityLocator,
    val cache: Boolean,
    val listener: CityLocator.LocationResultListener?,
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        Objects.toString(location)
        isCallback.element = true
        outer.startGeocoder(cache, location, listener)
    }
}
