/*
 * Wraps an optional LocationResultListener, doing local bookkeeping before forwarding each
 * callback to it. A found location clears the saved GPS city in MMKV, and a city change saves the
 * first city as JSON and posts a LocationChooseEvent. Errors and found results also update the
 * global city status through CityLocator.
 */
package app.location

import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.LocationChooseEvent
import com.zaldatix.android.brivobex.model.City
import com.tencent.mmkv.MMKV
import json.GsonProvider

/**
 * 地点选择监听器包装类。
 *
 * 功能：
 * - 包装外部传入的 LocationResultListener
 * - 在 onLocationFound 时清除 MMKV 中保存的城市
 * - 在 onCityChanged 时自动保存城市到 MMKV
 * - 发送 LocationChooseEvent 到 EventBus
 */
class LocationChoiceListener(val delegate: CityLocator.LocationResultListener?) :
    CityLocator.LocationResultListener {

    /**
     * 位置获取完成回调
     */
    override fun onLocationFound(success: Boolean, city: City) {
        try {
            // Storage failures here and below are swallowed, so the status update and delegate
            // call still happen.
            MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
        } catch (ex: Exception) {
            ex.toString()
        }
        // Records status code 0 before the result is handed on.
        CityLocator.updateGlobalCityStatus(0, "")
        delegate?.onLocationFound(success, city)
    }

    /**
     * 城市变更回调
     */
    override fun onCityChanged(city1: City, city2: City) {
        try {
            MMKV.defaultMMKV()
            // Only city1 is serialized and stored; city2 travels only in the event and the
            // delegate call.
            val json = GsonProvider.getGson().toJson(city1)
            try {
                MMKV.defaultMMKV().encode("key_gps_location_city", json)
            } catch (ex: Exception) {
                ex.toString()
            }
        } catch (ex: Exception) {
            ex.toString()
        }
        val locationChooseEvent = LocationChooseEvent(city1, city2)
        val eventBus = EventBusHolder.get()
        // When EventBusHolder.get returns null, no event is posted, but the delegate is still
        // called.
        eventBus?.post(false, LocationChooseEvent::class.java.name, locationChooseEvent)
        delegate?.onCityChanged(city1, city2)
    }

    /**
     * 错误回调
     */
    override fun onError(errorCode: Int, msg: String) {
        // The error code and message are recorded globally before the delegate sees them, even
        // when the delegate is null.
        CityLocator.updateGlobalCityStatus(errorCode, msg)
        delegate?.onError(errorCode, msg)
    }
}
