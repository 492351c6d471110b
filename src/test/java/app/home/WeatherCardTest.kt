package app.home

import android.view.View
import app.location.CityLocator
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.LocalServer
import stubserver.idleUntil

/**
 * The local tab's weather card shows the current city's temperature from the server; switching the
 * current city switches it (New York's seeded climate is 84-98 °F, San Francisco's 59-69 °F).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class WeatherCardTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun city(id: String, name: String, state: String, lat: Double, lng: Double) = City(cityName = name,
        stateName = state, iso = "US", lat = lat, lng = lng, cityNameAscii = name, stateNameAscii = state, serviceCityId = id)

    @Test
    fun cardFollowsTheCurrentCity() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start locates the user by IP when no city is chosen; the user's own choice comes after it.
        idleUntil(20_000, pause = 50) { com.tencent.mmkv.MMKV.defaultMMKV().decodeString("key_current_city_bean") != null }
        CityLocator.setCity(city("us-nyc", "New York", "New York", 40.7128, -74.006), isLocation = false, notifyEvent = true)
        main.findViewById<View>(R.id.navigation_local).performClick()
        fun card() = main.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().firstOrNull()?.binding?.titleText
        fun temp() = card()?.text?.toString()?.removeSuffix("°")?.toIntOrNull()
        idleUntil(20_000, pause = 50) { temp() in 84..98 }
        assertTrue(card()?.text.toString(), temp() in 84..98)

        CityLocator.setCity(city("us-sf", "San Francisco", "California", 37.7749, -122.4194), isLocation = false, notifyEvent = true)
        idleUntil(20_000, pause = 50) { temp() in 59..69 }
        assertTrue(card()?.text.toString(), temp() in 59..69)
    }
}
