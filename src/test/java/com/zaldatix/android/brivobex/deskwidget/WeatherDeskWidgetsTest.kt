package com.zaldatix.android.brivobex.deskwidget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import app.location.CityLocator
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleUntil

/**
 * The min, long and big weather widgets show the current city's weather from the server (New York's
 * seeded climate is 84-98 °F), and a tap opens the app.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherDeskWidgetsTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun weatherWidgetsShowTheCitysWeatherAndOpenTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val newYork = City(cityName = "New York", stateName = "New York", iso = "US", lat = 40.7128, lng = -74.006,
            cityNameAscii = "New York", stateNameAscii = "New York", serviceCityId = "us-nyc")
        // The start stores the signed-in user's city (and the server's answer to it) when it is done; the user's
        // own choice comes after that, so it is made again if the start replaced it.
        idleUntil(15_000, step = 500) { MMKV.defaultMMKV().decodeString("key_current_city_bean") != null }
        var chosenAt = 0L
        idleUntil(15_000, step = 500) {
            if (CityLocator.getCurrentCity().serviceCityId != "us-nyc") {
                CityLocator.setCity(newYork, isLocation = false, notifyEvent = true)
                chosenAt = System.currentTimeMillis()
            }
            System.currentTimeMillis() - chosenAt > 3_000
        }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        for ((provider, layout) in listOf(
            MinWeatherDeskWidget::class.java to R.layout.view_min_weather_desk_widget,
            LongWeatherDeskWidget::class.java to R.layout.view_long_weather_desk_widget,
            BigWeatherDeskWidget::class.java to R.layout.view_big_weather_desk_widget,
        )) {
            val id = widgets.createWidget(provider, layout)
            fun temp() = widgets.getViewFor(id).findViewById<TextView>(R.id.tv_cur_tem_value).text.toString()
                .removeSuffix("°").toIntOrNull()
            idleUntil(15_000, step = 500) { temp() in 84..98 }
            val view = widgets.getViewFor(id)
            assertTrue("${provider.simpleName} shows ${temp()}", temp() in 84..98)
            assertEquals("New York", view.findViewById<TextView>(R.id.tv_location).text.toString())

            view.findViewById<View>(R.id.rootView).performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(SplashActivity::class.java.name, opened?.component?.className)
        }
    }
}
