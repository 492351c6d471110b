/*
 * Keeps a per-event table of restrictive parameters, built from a JSON string held in the object
 * that y_2.f returns for the app id. loadRules parses that string and refills the shared
 * collections. getRestrictiveParam then looks up one parameter of one event, so it returns null
 * until loadRules has found a non-empty config. Both methods return early while CrashGuard flags
 * this object.
 */
package app.analytics

import com.facebook.internal.q0_2
import com.facebook.internal.y_2
import app.crash.CrashGuard
import org.json.JSONObject
import s8.SdkConfig
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveEventManager {
  private var initialized = false
  private val restrictiveEvents = ArrayList<RestrictiveEvent>()
  private val processEventNames = CopyOnWriteArraySet<String?>()

  fun getRestrictiveParam(
    eventName: String?,
    paramName: String?,
  ): String? {
    if (CrashGuard.isObjectCrashing(this)) {
      return null
    }
    try {
      // The loop runs over a copy taken at the start, so clear and add calls from loadRules do not
      // change it mid-loop; the first event with the same name and a matching key wins.
      val events: List<RestrictiveEvent> = ArrayList(restrictiveEvents)
      for (event in events) {
        if (event != null && eventName == event.eventName) {
          val restrictiveParams: Map<String, String> = event.restrictiveParams
          for (key in restrictiveParams.keys) {
            if (paramName == key) {
              return restrictiveParams[key]
            }
          }
        }
      }
    } catch (e: Exception) {
    } catch (e: Throwable) {
      // Ordinary exceptions end the lookup with null and are not reported; only other Throwables
      // go to CrashGuard.
      CrashGuard.handleThrowable(e, this)
    }
    return null
  }

  fun loadRules() {
    if (CrashGuard.isObjectCrashing(this)) {
      return
    }
    try {
      val settings = y_2.f(SdkConfig.getAppId(), false)
      if (settings != null) {
        val eventConfig: String? = settings.m
        // A null settings object or an empty string leaves the rules loaded earlier in place.
        if (eventConfig != null && eventConfig.isNotEmpty()) {
          val restrictiveEventJSONObject = JSONObject(eventConfig)
          // Both collections are cleared only after the JSON has parsed. A value under any key
          // that is not an object still makes getJSONObject throw, which leaves the collections
          // partly rebuilt.
          restrictiveEvents.clear()
          processEventNames.clear()
          for (key in restrictiveEventJSONObject.keys()) {
            val jsonObject = restrictiveEventJSONObject.getJSONObject(key)
            if (jsonObject != null) {
              val restrictiveParamJson = jsonObject.optJSONObject("restrictive_param")
              val restrictiveEvent = RestrictiveEvent(key, HashMap())
              // The two checks are independent. For example,
              // {"purchase":{"restrictive_param":{...}},"login":{"process_event_name":1}} adds
              // only purchase to restrictiveEvents and only login to processEventNames.
              if (restrictiveParamJson != null) {
                restrictiveEvent.restrictiveParams =
                  q0_2
                    .i(restrictiveParamJson)
                restrictiveEvents.add(restrictiveEvent)
              }
              if (jsonObject.has("process_event_name")) {
                processEventNames.add(restrictiveEvent.eventName)
              }
            }
          }
        }
      }
    } catch (e: Exception) {
    } catch (e: Throwable) {
      CrashGuard.handleThrowable(e, this)
    }
  }

  class RestrictiveEvent(var eventName: String, var restrictiveParams: Map<String, String>) {
  }
}
