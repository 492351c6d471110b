/*
 * Builds a SafetyMapReq from the constructor values inside a RetryStateHolder request flow and
 * collects it. On success it folds response.list into a LinkedHashMap keyed by LatLng, then posts
 * one SafeEvenResult to the LocationViewModel's safeEvenResult.
 */
package app.settings

import com.google.android.gms.maps.model.LatLng
import com.zaldatix.android.brivobex.model.SafeEvenResult
import com.zaldatix.android.brivobex.model.SafeEventModel
import com.zaldatix.android.brivobex.model.SubSafetyEvent
import com.zaldatix.android.brivobex.network.req.SafetyEventResponse
import com.zaldatix.android.brivobex.network.req.SafetyMapReq
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import java.util.concurrent.CancellationException

// Queries the safety events around a location and posts them grouped by coordinates;
// posts null on failure. Events that fail to convert are skipped.
class SafetyMapSearchJob(
    private val latitude: Double,
    private val longitude: Double,
    private val radius: Int,
    private val cityName: String,
    private val cityId: Int,
    private val callback: LocationViewModel
) {

    suspend fun run() {
        val requester = RetryStateHolder.instance
        val flow = requester.requestFlow {
            val req = SafetyMapReq(latitude, longitude, radius, cityName, cityId)
            querySafetyMap(req)
        }
        // Only CancellationException satisfies the predicate given to the options.
        requester.collectFlow(flow, RequestOptions(true, object : ErrorPredicate {
            override fun test(e: Throwable): Boolean = e is CancellationException
        }), { error: Throwable ->
            error.toString()
            callback.safeEvenResult.postValue(null)
        }, { response: SafetyEventResponse<SubSafetyEvent> ->
            response.list?.size
            response.list.toString()
            // LinkedHashMap keeps keys in the order their coordinates first appear in
            // response.list.
            val res = SafeEvenResult(LinkedHashMap<LatLng, ArrayList<SafeEventModel>>(), cityName, radius)
            // A null list skips the loop, so an empty map is still posted with cityName and
            // radius.
            response.list?.forEach { event: SubSafetyEvent ->
                try {
                    // Events with a null category are left out of the map.
                    if (event.category != null) {
                        val latLng = LatLng(event.lat, event.lng)
                        // LatLng compares by value, so events at the same point share one list:
                        // two events at (10.0, 20.0) give one key holding two models.
                        var entries = res.map[latLng]
                        if (entries == null) {
                            entries = ArrayList()
                        }
                        // City-level fields come from the response and the rest come from the
                        // event. A null postal_code becomes an empty string. The list is written
                        // back after adding because a newly created one is not yet in the map.
                        entries.add(SafeEventModel(
                            response.city_id,
                            response.country,
                            response.admin_name,
                            response.city_name,
                            response.timezone,
                            response.postal_code ?: "",
                            response.begin_time,
                            response.end_time,
                            event.category,
                            event.count,
                            event.lat,
                            event.lng,
                            event.level
                        ))
                        (res.map as LinkedHashMap<LatLng, ArrayList<SafeEventModel>>)[latLng] = entries
                    }
                } catch (e: Throwable) {
                    // A failure on one event is printed and the loop moves on, keeping the events
                    // already grouped.
                    e.printStackTrace()
                }
            }
            callback.safeEvenResult.postValue(res)
        })
    }
}
