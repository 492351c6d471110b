/*
 * Asks the server which city matches a location request and returns it with a report flag. invoke
 * starts an async task in the given scope and returns its Deferred. The result is null when the
 * request fails or returns no data. Otherwise it is the city, which may be null, paired with
 * reportFlag, which defaults to 0.
 */
package app.location

import app.http.api.ApiDelegate
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.network.req.LocationReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class LocationForServiceJob(
    private val req: LocationReq,
) {

    suspend operator fun invoke(scope: CoroutineScope): Deferred<Pair<City?, Int>?> = scope.async {
        // Request fields are read here without further use
        req.lat
        req.lon
        req.iso
        req.city_name_ascii
        req.admin_name_ascii
        req.sub_city_name_ascii
        val response = ApiDelegate.instance.executeWithRetry { api ->
            api.getCityLocation(req)
        }
        val rsp = response.data?.data
        val ex = response.exception
        rsp.toString()
        if (ex != null || rsp == null) {
            ex.toString()
            null
        } else {
            val city = rsp.city
            val reportFlag = rsp.reportFlag ?: 0
            city.toString()
            city?.lat
            city?.lng
            city.toString()

            // When a city is present, its ISO code is saved in MMKV under key_location_country. A
            // storage failure is caught so the pair is still returned.
            if (city != null) {
                val iso = city.iso
                try {
                    MMKV.defaultMMKV().encode("key_location_country", iso)
                } catch (e: Exception) {
                    e.toString()
                }
                city.country
            }
            city to reportFlag
        }
    }
}
