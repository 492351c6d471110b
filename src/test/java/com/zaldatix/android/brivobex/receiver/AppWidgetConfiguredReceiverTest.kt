package com.zaldatix.android.brivobex.receiver

import android.appwidget.AppWidgetManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.bus.EventBusHolder
import com.zaldatix.android.brivobex.core.eventbus.AddWidgetEvent
import com.zaldatix.android.brivobex.deskwidget.LongNewsDeskWidget
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widget.DeskWidgetHelper

/**
 * Pinning a widget hands the launcher a callback; once the widget is placed, the callback reaches
 * the manifest's AppWidgetConfiguredReceiver, which tells the app (AddWidgetEvent with the widget's
 * class, on which the news page drops its add-widget tip).
 */
@RunWith(RobolectricTestRunner::class)
class AppWidgetConfiguredReceiverTest {
    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun placedWidgetIsAnnouncedToTheApp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        // The bus comes up with the start's background init; asked for before it, it stays null.
        repeat(100) { if (!holder.GlobalHolder.initialized) Thread.sleep(50) }
        val added = mutableListOf<String>()
        EventBusHolder.get()!!.observe<AddWidgetEvent>(Owner(), AddWidgetEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { added += it.className }

        DeskWidgetHelper.requestPinWidget(app, LongNewsDeskWidget::class.java, DeskWidgetHelper.DeskWidgetSource.NewsDetail)
        // Robolectric's AppWidgetManager places the widget and sends the app's callback, as a launcher does.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(LongNewsDeskWidget::class.java.name), added)
    }
}
