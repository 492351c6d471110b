package app.location

import android.location.Location
import java.util.Objects
import xn.z_2

/**
 * 位置回调监听器。
 *
 * 在接收到位置后：
 * 1. 标记已回调
 * 2. 调用 startGeocoder 开始地理编码
 */
class CallbackLocationListener(
    val isCallback: z_2,
    val outer: CityLocator,
    val cache: Boolean,
    val listener: CityLocator.LocationResultListener?,
) : r6.b_2 {
    override fun a(location: Location) {
        Objects.toString(location)
        // The flag is set before geocoding starts, so it is already true even if startGeocoder
        // throws.
        isCallback.n = true
        outer.startGeocoder(cache, location, listener)
    }
}
