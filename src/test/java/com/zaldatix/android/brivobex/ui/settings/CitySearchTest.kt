package com.zaldatix.android.brivobex.ui.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.city.CityListAdapter
import app.location.CityLocator
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import ui.dialog.CityPickerDialog
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.typeOnScreen
import java.util.concurrent.TimeUnit

/** The city screen the local tab opens: type a name, the server's matches list, tapping one makes it the current city. */
@RunWith(RobolectricTestRunner::class)
class CitySearchTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun idle(rv: RecyclerView, until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun searchedCityBecomesCurrent() {
        val activity = Robolectric.buildActivity(CitySearchActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CitySearchActivity::class.java).putExtra("INTENT_KEY_FROM", 9)).setup().get()
        val input = activity.findViewById<TextView>(R.id.input_city_key)
        val list = activity.findViewById<RecyclerView>(R.id.rv_city_list)
        // The field's clear button empties it.
        typeOnScreen(input, "Zz")
        tapOnScreen(activity.findViewById(R.id.ll_btn))
        assertEquals("", input.text.toString())
        typeOnScreen(input, "San Fr")
        fun rows() = (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? CityListAdapter.CityViewHolder }
        idle(list) { rows().any { it.city?.cityName == "San Francisco" } }
        tapOnScreen(rows().first { it.city?.cityName == "San Francisco" }.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("San Francisco", CityLocator.getCurrentCity().cityName)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun locatedCityBecomesCurrent() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 34.06; longitude = -118.24; time = System.currentTimeMillis()
        })
        val activity = Robolectric.buildActivity(CitySearchActivity::class.java,
            Intent(app, CitySearchActivity::class.java).putExtra("INTENT_KEY_FROM", 9)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_city_list)
        fun locationRow() = (0 until list.childCount).firstNotNullOfOrNull { list.getChildViewHolder(list.getChildAt(it)) as? CityListAdapter.LocationViewHolder }
        idle(list) { locationRow() != null }
        tapOnScreen(locationRow()!!.binding.tvCurrentCity)
        // Another city was current: the app offers the located one and the user takes it.
        fun picker() = activity.supportFragmentManager.fragments.filterIsInstance<CityPickerDialog>().firstOrNull()
        idle(list) { picker()?.view != null }
        tapOnScreen(picker()!!.requireView().findViewById(R.id.item_city1))
        idle(list) { CityLocator.getCurrentCity().cityName == "Los Angeles" }
        assertEquals("Los Angeles", CityLocator.getCurrentCity().cityName)
    }
}
