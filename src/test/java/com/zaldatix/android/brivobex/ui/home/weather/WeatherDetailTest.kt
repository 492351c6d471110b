package com.zaldatix.android.brivobex.ui.home.weather

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.MainLocalFragment
import app.location.CityLocator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.ui.MainActivity
import json.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.idleUntil

/**
 * The weather screen of the current city: now, hours (each at its time) and days from the server; the unit switch turns °F into °C.
 * A place at a half-hour offset (UTC+5:30) shows its sun times on the half hour.
 * Opened from Local's weather strip, scrolling down to its list brings the recommended news.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private val nyc = City(cityName = "New York", stateName = "New York", iso = "US", lat = 40.7128, lng = -74.006,
        cityNameAscii = "New York", stateNameAscii = "New York", adminCode = "NY", serviceCityId = "us-nyc")

    @Test
    fun showsWeatherAndSwitchesUnit() {
        // The start locates the user by IP (the server's user) when no city is chosen; the user's own choice comes after it.
        idleUntil(5_000, pause = 50) { com.tencent.mmkv.MMKV.defaultMMKV().decodeString("key_current_city_bean") != null }
        CityLocator.saveCurrentCity(false, nyc, true)
        val intent = Intent(RuntimeEnvironment.getApplication(), WeatherDetailActivity::class.java)
            .putExtra("from", "Local").putExtra("city", JsonUtils.toJson(nyc))
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java, intent).setup().get()
        val b = activity.binding
        idleUntil(30_000, pause = 50) { b.titleText.text.isNotEmpty() && b.hourWeatherView.points.isNotEmpty() && b.dayWeatherView.days.isNotEmpty() }
        val fahrenheit = b.titleText.text.toString().toInt()
        assertEquals("°F", b.tempUnit1.text.toString())
        assertTrue(b.hourWeatherView.points.isNotEmpty())
        // The hours after "Now" read their own times, an hour apart.
        val hours = b.hourWeatherView.points.drop(1).map { it.label.removeSuffix(":00").toInt() }
        assertEquals(hours.toString(), hours.dropLast(1).map { (it + 1) % 24 }, hours.drop(1))
        assertTrue(b.dayWeatherView.days.isNotEmpty())

        b.unitSwitch.performClick()
        val celsius = Math.round((fahrenheit - 32) / 1.8).toString()
        idleUntil(30_000, pause = 50) { b.titleText.text.toString() == celsius }
        assertEquals(celsius, b.titleText.text.toString())
        assertEquals("°C", b.tempUnit1.text.toString())
    }

    @Test
    fun halfHourOffsetKeepsItsHalfHour() {
        // London's weather at UTC+5:30 (19800 s): the server's sunrise there is at 05:30 local time.
        LocalServer.server.store().seed.getAsJsonObject("weather").getAsJsonObject("gb-lon").addProperty("timezone", 19800)
        val london = City(cityName = "London", stateName = "England", iso = "GB", lat = 51.5074, lng = -0.1278,
            cityNameAscii = "London", stateNameAscii = "England", adminCode = "ENG", serviceCityId = "gb-lon")
        val intent = Intent(RuntimeEnvironment.getApplication(), WeatherDetailActivity::class.java)
            .putExtra("from", "Local").putExtra("city", JsonUtils.toJson(london))
        val b = Robolectric.buildActivity(WeatherDetailActivity::class.java, intent).setup().get().binding
        idleUntil(30_000, pause = 50) { b.dayWeatherView.days.isNotEmpty() }
        assertEquals("05:30", b.pressureText.text.toString())
    }

    @Test
    fun scrollingDownShowsRecommendedNews() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(20_000, pause = 50) { com.tencent.mmkv.MMKV.defaultMMKV().decodeString("key_current_city_bean") != null }
        CityLocator.setCity(nyc, isLocation = false, notifyEvent = true)
        main.findViewById<View>(R.id.navigation_local).performClick()
        idleRounds(5)
        val strip = main.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().first().binding!!.llWeather!!
        assertTrue(strip.height > 0)
        strip.performClick()
        val b = Robolectric.buildActivity(WeatherDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().binding
        idleUntil(20_000) { b.scrollView.scrollBy(0, 200); b.forecastList.childCount > 0 }
        // The server's weather news (category 1804) are among the recommended.
        val weatherNews = LocalServer.server.store().news.filter { it.get("category_id").asInt == 1804 }.map { it.get("title").asString }
        assertTrue(texts(b.forecastList).containsAll(weatherNews))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
