/*
 * Finds the location from the city already held on the current user session, not from a device
 * fix. invoke first cancels the permission timeout. If the user or its city is missing, it
 * dispatches error -2. Otherwise it records an IP location metric, builds a City from the user's
 * fields, saves it through CityLocator and notifies the callback.
 */
package app.location

import app.net.errors.UserSession
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.City

/**
 * IP定位逻辑
 */
internal class IpLocationJob(
    private val locator: CityLocator,
    private val callback: CityLocator.LocationResultListener?,
) {
    suspend operator fun invoke() {
        locator.permissionChecker.cancelTimeout()
        val user = UserSession.getCurrentUser()
        // The null-safe chain also treats a missing user as empty, so the else branch only runs
        // with a non-empty city.
        if (user?.city.isNullOrEmpty()) {
            locator.dispatchError(
                callback,
                -2,
                "定位超时"
            )
        } else {
            UpEventHelper.reportEventWithValue(
                "Sum_Location_Number",
                "Style",
                "IP"
            )
            user?.city
            if (user != null) {
                // An exception while building or saving is only printed, and the check below still
                // runs.
                try {
                    val city = City(
                        user.lastCountry,
                        user.lastCountry,
                        user.lat.toDouble(),
                        user.lon.toDouble(),
                        user.getCityName(),
                        user.getStateName(),
                        user.getCityNameAscii(),
                        user.getStateNameAscii(),
                        user.adminCode,
                        user.postalCode,
                        user.serviceCityId
                    )

                    CityLocator.saveCurrentCity(false, city, true)
                    callback?.onLocationFound(fromIp = false, city)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
                // Even after a successful save, an empty ASCII city name is also reported as error
                // -2.
                if (user.getCityNameAscii().isEmpty())
                    locator.dispatchError(
                        callback,
                        -2,
                        "定位超时"
                    )
            }
        }
    }
}
