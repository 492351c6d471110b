package com.zaldatix.android.brivobex.ui.deskwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widget.DeskWidgetHelper

/** Adding a widget from the app: the guide with its tips where the launcher cannot pin, else quick-add. */
@RunWith(RobolectricTestRunner::class)
class DeskWidgetGuideTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(): Activity {
        val app = RuntimeEnvironment.getApplication()
        DeskWidgetHelper.openWidgetGuide(app, DeskWidgetHelper.DeskWidgetSource.Task)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun guideWithoutPinningQuickAddWithIt() {
        val app = RuntimeEnvironment.getApplication()
        val guide = open()
        assertEquals(DeskWidgetGuidActivity::class.java, guide.javaClass)
        val tip = app.getString(R.string.App_WidgetTip3, app.getString(R.string.App_Name))
        assertTrue(texts(guide.window.decorView).toString(), tip in texts(guide.window.decorView))

        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        val quickAdd = open()
        assertEquals(DeskWidgetQuickAddActivity::class.java, quickAdd.javaClass)
        assertTrue(app.getString(R.string.App_Widget_Fastadd) in texts(quickAdd.window.decorView))
    }
}
