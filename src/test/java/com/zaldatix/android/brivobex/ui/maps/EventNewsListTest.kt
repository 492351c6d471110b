package com.zaldatix.android.brivobex.ui.maps

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.talmeren.SafeEventDialog
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleUntil
import stubserver.pullToRefresh
import stubserver.startSafetyMapInNewYork

/**
 * An event's row in its sheet on the safety map opens the event's news list: the server's news of
 * that event (New York's theft of the last day) and no other news of the city; a pull on the list ends its spinner.
 */
@RunWith(RobolectricTestRunner::class)
class EventNewsListTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun texts(v: View, into: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (v is TextView) into += v
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
        return into
    }

    @Test
    fun eventRowOpensItsNews() {
        val map = startSafetyMapInNewYork()
        fun marker() = texts(map.findViewById(R.id.map)).firstOrNull { it.text == "Theft: 1" }
        idleUntil(15_000, pause = 50) { marker() != null }
        marker()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = map.supportFragmentManager.fragments.filterIsInstance<SafeEventDialog>().single()
        sheet.requireView().findViewById<ViewGroup>(R.id.safe_event_container).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(map).nextStartedActivity
        assertEquals(EventNewsListActivity::class.java.name, next.component?.className)
        val list = Robolectric.buildActivity(EventNewsListActivity::class.java, next).setup().get()
        fun shown() = texts(list.window.decorView).map { it.text.toString() }
        idleUntil(15_000, pause = 50) { shown().any { it.contains("Police report rise in car break-ins downtown") } }
        assertTrue(shown().toString(), shown().any { it.contains("Police report rise in car break-ins downtown") })
        assertFalse(shown().toString(), shown().any { it.contains("City council approves new subway line") })

        // A pull on the list loads it again from its first page and ends its spinner.
        val refresh = list.supportFragmentManager.fragments.filterIsInstance<EventNewsListFragment>().single().binding!!.swipeRefresh
        pullToRefresh(refresh)
        assertTrue(idleUntil(20_000, step = 100, idleFirst = true) { !refresh.isRefreshing })
    }
}
