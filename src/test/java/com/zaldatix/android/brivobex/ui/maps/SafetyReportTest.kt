package com.zaldatix.android.brivobex.ui.maps

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.idleUntil
import stubserver.startSafetyMapInNewYork

/**
 * The safety map's report button leads to the city's safety report: the server's count of the
 * city's events of the last week (3 of New York's seeded events) and of the month before (4).
 */
@RunWith(RobolectricTestRunner::class)
class SafetyReportTest {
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
    fun reportButtonOpensTheCityReport() {
        val map = startSafetyMapInNewYork()
        shadowOf(Looper.getMainLooper()).idle()
        tapOnScreen(map.binding.actionSafeReport)
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(map).nextStartedActivity
        assertEquals(SafetyReportActivity::class.java.name, next.component?.className)
        val report = Robolectric.buildActivity(SafetyReportActivity::class.java, next).setup().get()
        fun shown() = texts(report.window.decorView).map { it.text.toString() }
        idleUntil(15_000, pause = 50) { shown().any { it.contains(" 3 ") } }
        assertTrue(shown().toString(), shown().any { it.contains("New York") && it.contains(" 3 ") })
        assertTrue(shown().toString(), shown().any { it.contains(" 4 ") })
    }
}
