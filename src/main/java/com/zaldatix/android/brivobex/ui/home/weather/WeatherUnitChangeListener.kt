/*
 * Acts as the unit-change callback, a function object taking the new unit. It relabels the
 * temperature unit and launches a refresh coroutine in the shared main scope. It then reloads the
 * city's weather through the view model and posts a `RefreshWeatherUnitEvent` for other
 * subscribers.
 */
package com.zaldatix.android.brivobex.ui.home.weather

import com.zaldatix.android.brivobex.core.eventbus.RefreshWeatherUnitEvent
import com.zaldatix.android.brivobex.weather.data.WeatherConst
import app.util.NewsCoroutines
import app.bus.EventBusHolder
import kotlinx.coroutines.launch
import app.weather.detail.RefreshOnUnitChangeCoroutine

class WeatherUnitChangeListener(private val activity: WeatherDetailActivity) : (Int) -> Unit {
    override fun invoke(newUnit: Int) {
        activity.binding.tempUnit1.text = WeatherConst.unit
        val cityCode = activity.cityId
        NewsCoroutines.mainScope.launch {
            RefreshOnUnitChangeCoroutine().run()
        }

        // Without a city id the weather is not reloaded, but the event below is still posted.
        cityCode?.let {
            activity.viewModel.loadWeather(it, activity.cityNameAscii, activity.latitude, activity.longitude)
        }

        val event = RefreshWeatherUnitEvent()
        EventBusHolder.instance?.postEvent(false, RefreshWeatherUnitEvent::class.java.name, event)
    }
}
