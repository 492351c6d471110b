package app.push.weather

import app.holders.MMKVWeatherRepository
import app.location.CityLocator
import app.util.DateHelper
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.weather.data.WeatherInfo

/**
 * Weather pushes sent by FCM: 30 shows today's weather of the current city, 31 the coming days.
 * Both read the push config carried by the message and show through WeatherPushShowLambda.
 */
class PushPresentWeather {

    /** Half-open range in seconds since midnight, as PushConfig stores it. */
    fun isInTimeRange(startTime: Long, endTime: Long): Boolean {
        val secondsOfDay = DateHelper.getSecondsOfDay()
        return startTime <= secondsOfDay && secondsOfDay < endTime
    }

    suspend fun startTodayWeatherFcmPush(fcmPush: FcmPush) {
        fcmPushTodayWeather(fcmPush, "Weather_Today")
    }

    suspend fun futureWeatherPush(fcmPush: FcmPush) {
        fcmPushFutureWeather(fcmPush, "New_Weather_Future")
    }

    suspend fun fcmPushTodayWeather(push: FcmPush, source: String) {
        val list = MMKVWeatherRepository.getPushTodayWeather(CityLocator.getCurrentCity())
        show(push, list, source)
    }

    suspend fun fcmPushFutureWeather(push: FcmPush, source: String) {
        val list = MMKVWeatherRepository.getNextWeather(CityLocator.getCurrentCity())
        show(push, list, source)
    }

    /** Nothing is shown without a config in the message or without weather for the city. */
    private fun show(push: FcmPush, list: List<WeatherInfo>, source: String) {
        val config = push.getPushConfigFromJson() ?: return
        val weather = list.firstOrNull() ?: return
        WeatherPushShowLambda(this, weather, ArrayList(list), config, source)()
    }

    companion object {
        @JvmField
        val instance = PushPresentWeather()
    }
}
