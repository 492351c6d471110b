package app.util

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.City

/**
 * The city the server places the device in from its IP address, fetched once and kept for the
 * process.
 */
object IpCityInfoHelper {
    @Volatile
    var cachedCity: City? = null
        private set

    /** The IP city; null when the server gives none or the request fails. */
    suspend fun getIpCity(): City? {
        cachedCity?.let { return it }
        val result = RetryStateHolder.instance.executeWithConfig { getLocationByIp() }
        val data = result.data?.data
        val city = data?.city ?: data?.list?.firstOrNull()
        if (city != null) {
            cachedCity = city
        }
        return city
    }
}
