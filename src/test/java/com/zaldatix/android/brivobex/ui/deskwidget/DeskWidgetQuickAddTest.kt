package com.zaldatix.android.brivobex.ui.deskwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import com.zaldatix.android.brivobex.deskwidget.BigWeatherDeskWidget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widget.DeskWidgetHelper

/** From the quick-add screen (opened where the launcher can pin), a tap on a size pins that widget. */
@RunWith(RobolectricTestRunner::class)
class DeskWidgetQuickAddTest {
    @Test
    fun tapOnBigWeatherPinsIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        DeskWidgetHelper.openWidgetGuide(app, DeskWidgetHelper.DeskWidgetSource.Task)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DeskWidgetQuickAddActivity::class.java.name, intent.component?.className)
        val quickAdd = Robolectric.buildActivity(DeskWidgetQuickAddActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        quickAdd.binding.tvBigWeather.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric keeps the placed widgets per context's AppWidgetManager: the screen's own is asked.
        val widgets = AppWidgetManager.getInstance(quickAdd)
        assertEquals(1, widgets.getAppWidgetIds(ComponentName(app, BigWeatherDeskWidget::class.java)).size)
    }
}
