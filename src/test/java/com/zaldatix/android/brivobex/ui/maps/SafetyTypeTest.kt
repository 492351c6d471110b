package com.zaldatix.android.brivobex.ui.maps

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.CrimeTypeConfigLoader
import androidx.lifecycle.ViewModelProvider
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.idleUntil
import stubserver.startSafetyMapInNewYork
import viewmodel.SafetyMapViewModel

/**
 * With the crime types the app loads at its start, the safety map's type popup lists the server's types
 * and a picked type narrows the events the map takes to that type.
 */
@RunWith(RobolectricTestRunner::class)
class SafetyTypeTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun texts(v: View, into: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (v is TextView) into += v
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
        return into
    }

    private fun popupTexts() = texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)

    @Test
    fun eventsByType() {
        runBlocking { CrimeTypeConfigLoader().loadCrimeTypeConfig() }
        val activity = startSafetyMapInNewYork()
        val model = ViewModelProvider(activity)[SafetyMapViewModel::class.java]
        // The types of the events the screen takes for its current choice of days and type.
        fun shown() = model.safeEvenResult.value?.takeIf { it.topCategory == activity.topCategory && it.reportType == activity.reportType }
            ?.map?.values?.flatten()?.map { it.category }?.sorted()
        idleUntil(30_000, pause = 50) { !shown().isNullOrEmpty() }
        assertEquals(listOf("Theft"), shown())

        tapOnScreen(activity.binding.actionSelectDate)
        tapOnScreen(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.tv_type30_day))
        idleUntil(30_000, pause = 50) { shown()?.size == 3 }
        assertEquals(listOf("Assault", "Burglary", "Theft"), shown())

        // The type popup lists the server's types from the config loaded at the app's start.
        tapOnScreen(activity.binding.actionSelectType)
        assertEquals(listOf("Property Crime", "Violent Crime"), popupTexts().map { it.text.toString() })
        tapOnScreen(popupTexts().first { it.text == "Violent Crime" })
        idleUntil(30_000, pause = 50) { shown() == listOf("Assault") }
        assertEquals(listOf("Assault"), shown())
    }
}
