/*
 * Turns the locator's results into stored state and events. A found location clears the saved GPS
 * city in MMKV and sends a location event with code 0 through CityLocator. A city change saves the
 * first city as JSON under the same key and posts a LocationChooseEvent with both cities on the
 * event bus. Errors are passed on as location events with their code and message.
 */
package app.location

import app.bus.EventBusHolder
import json.getGson
import com.zaldatix.android.brivobex.core.eventbus.LocationChooseEvent
import com.zaldatix.android.brivobex.model.City
import com.tencent.mmkv.MMKV

/**
 * 定位结果回调实现
 */
internal class CityLocationCallback: CityLocator.LocationResultListener {

    override fun onLocationFound(fromIp: Boolean, city: City) {
        try {
            // Storage failures are caught here, so the event below is still sent.
            MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
        } catch (e: Exception) {
            e.toString()
        }
        CityLocator.sendLocationEvent(0, "")
    }

    override fun onCityChanged(city1: City, city2: City) {
        try {
            MMKV.defaultMMKV()
            val cityJson = getGson().toJson(city1)
            try {
                MMKV.defaultMMKV().encode("key_gps_location_city", cityJson)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Exception) {
            e.toString()
        }
        val event = LocationChooseEvent(city1, city2)
        EventBusHolder.instance.get()?.post(
            false, LocationChooseEvent::class.java.name, event
        )
    }

    override fun onError(code: Int, msg: String) {
        CityLocator.sendLocationEvent(code, msg)
    }
}
