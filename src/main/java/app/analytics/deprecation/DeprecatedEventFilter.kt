/*
 * Builds the set of deprecated event names and the list of events with deprecated parameters from
 * the JSON string in the m field of the settings that y_2.f returns for q_2.b(), and removes
 * events with those names from a list. loadDeprecatedEvents fills the shared companion
 * collections, and filterDeprecatedEvents reads only deprecatedEventNames. Filtering does nothing
 * until enabled is true, so both loading and enabling must happen before it has any effect. Both
 * methods return early when a_2.b is true and pass Throwables to a_2.a instead of rethrowing them.
 */
package app.analytics.deprecation

import com.facebook.appevents.d_2
import com.facebook.internal.q0_2
import com.facebook.internal.w_2
import com.facebook.internal.y_2
import k9.a_2
import org.json.JSONArray
import org.json.JSONObject
import s8.q_2

class DeprecatedEventFilter {
    companion object {
        /**
         * It starts false, and while it is false filterDeprecatedEvents returns without touching
         * the list.
         */
        @JvmField
        var enabled = false
        @JvmField
        val instance = DeprecatedEventFilter()
        @JvmField
        val deprecatedEvents: ArrayList<DeprecatedEvent> = ArrayList()
        @JvmField
        val deprecatedEventNames: HashSet<String> = HashSet()

        @JvmStatic
        fun filterDeprecatedEvents(events: MutableList<d_2>) {
            if (a_2.b(DeprecatedEventFilter::class.java)) {
                return
            }
            try {
                if (!enabled) {
                    return
                }
                // Removal goes through the iterator so the list can shrink while it is walked,
                // which needs a list whose iterator supports remove.
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    if (deprecatedEventNames.contains(event.w)) {
                        iterator.remove()
                    }
                }
            } catch (th: Throwable) {
                a_2.a(th, DeprecatedEventFilter::class.java)
            }
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (a_2.b(this)) {
            return
        }
        try {
            val applicationId: String = q_2.b()
            val cachedAppSettings: w_2? =
                y_2.f(applicationId, false)
            if (cachedAppSettings != null) {
                val restrictedTreatment: String? = cachedAppSettings.m
                // A null or empty string leaves both collections as they were.
                if (restrictedTreatment != null && restrictedTreatment.length > 0) {
                    val jsonObject: JSONObject = JSONObject(restrictedTreatment)
                    deprecatedEvents.clear()
                    val deprecatedEventKeys: Iterator<*> = jsonObject.keys()
                    while (deprecatedEventKeys.hasNext()) {
                        val key: String = deprecatedEventKeys.next() as String
                        // org.json throws here when the value is not an object; the Exception
                        // handler then ends the loop, and entries added before it stay.
                        val restriction: JSONObject? = jsonObject.getJSONObject(key)
                        if (restriction != null) {
                            // optBoolean gives false when the flag is absent, so
                            // {"b":{"deprecated_param":["x"]}} takes the else branch and becomes
                            // DeprecatedEvent("b", …).
                            if (restriction.optBoolean("is_deprecated_event")) {
                                deprecatedEventNames.add(key)
                            } else {
                                val deprecatedParamsJson: JSONArray? =
                                    restriction.optJSONArray("deprecated_param")
                                val deprecatedParams: MutableList<String> =
                                    ArrayList()
                                val deprecatedEvent =
                                    DeprecatedEvent(key, deprecatedParams)
                                // Without deprecated_param, the event keeps the empty list it was
                                // built with.
                                if (deprecatedParamsJson != null) {
                                    val result: MutableList<String> =
                                        q0_2.g(deprecatedParamsJson)
                                    deprecatedEvent.deprecateParams = result
                                }
                                deprecatedEvents.add(deprecatedEvent)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // unreadable settings are ignored
        } catch (th: Throwable) {
            // Exceptions, including JSON parse errors, are swallowed by the earlier clause, so
            // only other Throwables, such as Errors, get here.
            a_2.a(th, this)
        }
    }

    /**
     * Both fields are vars because loadDeprecatedEvents replaces the parameter list after
     * construction.
     */
    class DeprecatedEvent(
        var eventName: String,
        var deprecateParams: List<String>,
    )
}
