package com.zaldatix.android.brivobex.ui.maps

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.PopSafeEventSingleBinding
import app.city.CityListAdapter
import app.location.CityLocator
import app.popup.CityFollowTipPop
import app.talmeren.SafeEventDialog
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.typeOnScreen
import stubserver.idleUntil
import stubserver.idleRounds
import stubserver.startSafetyMapInNewYork

/**
 * The safety map of the current city, opened from For You's map button with Play services on the device:
 * the server's events of the last day on the map stand-in, the last 30 days after the date choice, and
 * an event's sheet when its marker is tapped, whose VIP guide opens the VIP plans; its city search lists the
 * cities matching what the user types; its follow-city tip reports a tap once. Text is measured as on a device (native graphics), so the sheet's sizes are.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SafetyMapTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun markers(map: View): List<TextView> {
        val out = mutableListOf<TextView>()
        fun walk(v: View) {
            if (v is TextView && v.text.contains(": ")) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(map)
        return out
    }

    @Test
    fun eventsByDateAndTheirSheet() {
        val activity = startSafetyMapInNewYork()
        val map = activity.findViewById<View>(R.id.map)
        idleUntil(15_000, pause = 50) { markers(map).isNotEmpty() }
        assertEquals(listOf("Theft: 1"), markers(map).map { it.text.toString() })

        tapOnScreen(activity.binding.actionSelectDate)
        tapOnScreen(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.tv_type30_day))
        idleUntil(15_000, pause = 50) { markers(map).size == 3 }
        assertEquals(listOf("Assault: 1", "Burglary: 1", "Theft: 2"), markers(map).map { it.text.toString() }.sorted())

        markers(map).first { it.text == "Assault: 1" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SafeEventDialog>().single()
        assertEquals("Assault", sheet.safeEvents.single().category)
        // The sheet's VIP guide: its subscribe card opens the VIP plans.
        tapOnScreen((sheet.binding as PopSafeEventSingleBinding).vipGuideView.binding.cardSub)
        assertEquals(ProductionActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun citySearchListsTheMatchingCities() {
        val activity = startSafetyMapInNewYork()
        tapOnScreen(activity.binding.searchBtn)
        typeOnScreen(activity.binding.inputCityKey, "San Fr")
        val list = activity.binding.rvCityList
        fun rows() = (0 until list.childCount).mapNotNull { (list.getChildViewHolder(list.getChildAt(it)) as? CityListAdapter.CityViewHolder)?.city?.cityName }
        assertTrue(rows().toString(), idleUntil(15_000, pause = 50) { "San Francisco" in rows() })
    }

    @Test
    fun followCityTipReportsItsTapOnly() {
        val activity = startSafetyMapInNewYork()
        val results = mutableListOf<Boolean>()
        val tip = CityFollowTipPop.show(activity, activity.binding.rootLayout, CityLocator.getCurrentCity()) { results += it }
        // The user taps the tip within its five seconds; its time running out later reports nothing more.
        tapOnScreen(tip.contentView)
        idleRounds(30)
        assertEquals(listOf(true), results)
    }
}
