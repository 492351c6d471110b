package app.cards

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.location.CityLocator
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.maps.SafetyReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.LocalServer
import stubserver.idleRounds

/** A tapped crime report push on the main screen opens the city's crime report, its counts by crime type and a marker for each counted type. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class CrimeReportTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun settle(times: Int) = idleRounds(times, step = 100)

    @Test
    fun crimeReportPushShowsTheCitysReport() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(10)
        CityLocator.setCity(City(iso = "US", cityName = "New York", stateName = "New York", serviceCityId = "us-nyc",
            lat = 40.7128, lng = -74.006), isLocation = false, notifyEvent = true)
        settle(5)
        main.newIntent(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("intent_param_from", 30))
        settle(5)
        val next = shadowOf(main.get()).nextStartedActivity
        assertEquals(SafetyReportActivity::class.java.name, next.component!!.className)
        val report = Robolectric.buildActivity(SafetyReportActivity::class.java, next).setup().get()
        var card: CrimeReportFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            settle(1)
            card = report.supportFragmentManager.fragments.filterIsInstance<CrimeReportFragment>().firstOrNull()
            if (card?.view != null) break
        }
        settle(5)
        val shown = card!!.report!!
        assertEquals("New York", shown.cityName)
        val types = LocalServer.server.store().safety.filter { it.get("city_id").asString == "us-nyc" }
            .map { it.get("top_category").asString }.toSet()
        assertEquals(types, shown.list.map { it.topCategoryKey }.toSet())
        assertTrue(texts(card.view!!).contains(report.getString(com.zaldatix.android.brivobex.R.string.App_Map_Report_Sum) + ": " + shown.count1))
        // One marker over the map picture for each crime type with a count (New York's seed: Property Crime).
        assertEquals(1, shown.list.count { it.count > 0 })
        assertEquals(1, card.binding!!.container.childCount)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
