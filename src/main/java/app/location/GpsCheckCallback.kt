/*
 * Handles the result of a GPS check by marking the shared isCallback flag and then choosing a
 * path. If the activity is still alive, the app is launched and Play Services reports available,
 * it asks permissionChecker to locate again with a SimpleLocationListener. Every other outcome
 * reports error -2 with the result's text.
 */
package app.location

import android.app.Activity
import com.applovin.exoplayer2.callback.x_2
import com.google.android.gms.common.GoogleApiAvailability
import com.zaldatix.android.brivobex.NewsApplication
import java.lang.ref.WeakReference
import xn.z_2

/**
 * GPS 检查结果回调处理器。
 *
 * 处理流程：
 * 1. 标记已回调
 * 2. Activity 仍存在且应用已启动时，检查 Play Services 是否可用
 *    - 可用：使用 Play Services 监听器重新定位
 * 3. 其余情况返回错误码 -2
 */
class GpsCheckCallback(
    val isCallback: z_2,
    val activityReference: WeakReference<Activity>,
    val outer: CityLocator,
    val cache: Boolean,
    val listener: CityLocator.LocationResultListener?,
) : q6.a_2 {

    override fun a(errorCode: q6.b_2) {
        isCallback.n = true
        val activity = activityReference.get()
        if (activity != null && NewsApplication.isLaunched) {
            var playServiceAvailable = false
            try {
                // Only a return value of 0 counts as available.
                if (GoogleApiAvailability.e.c(activity) == 0) {
                    playServiceAvailable = true
                }
            } catch (e: NoClassDefFoundError) {
            }
            if (playServiceAvailable) {
                outer.permissionChecker.a(
                    activity,
                    true, SimpleLocationListener(outer, cache, listener),
                    x_2(outer, listener, 2)
                )
                // Returning here skips dispatchError, so the listener gets either a new location
                // attempt or the error, never both.
                return
            }
        }
        outer.dispatchError(listener, -2, errorCode.toString())
    }
}
