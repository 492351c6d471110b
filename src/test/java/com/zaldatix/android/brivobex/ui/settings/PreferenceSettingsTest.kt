package com.zaldatix.android.brivobex.ui.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerLayoutBinding
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.idleUntil
import stubserver.tapOnScreen

/** From settings, the interests screen: an interest tapped joins the chosen ones at the top, tapped there it leaves them. */
@RunWith(RobolectricTestRunner::class)
class PreferenceSettingsTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun anInterestIsChosenAndUnchosen() {
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java).setup().get()
        tapOnScreen(settings.binding.menuPreference)
        val screen = Robolectric.buildActivity(PreferenceSettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val list = (screen.binding as RecyclerLayoutBinding).recyclerView
        assertTrue(idleUntil(10_000) { chips(list, chosen = false).isNotEmpty() })
        val name = chips(list, chosen = false).first().text.toString()

        tapOnScreen(chip(list, name, chosen = false))
        idleRounds(3)
        assertTrue(chips(list, chosen = true).any { it.text.toString() == name })

        tapOnScreen(chip(list, name, chosen = true))
        idleRounds(3)
        assertFalse(chips(list, chosen = true).any { it.text.toString() == name })
    }

    /** The interests' names shown in the chosen group at the top ([chosen]) or in the groups below it. */
    private fun chips(list: RecyclerView, chosen: Boolean): List<TextView> {
        val found = ArrayList<TextView>()
        fun walk(v: View) {
            if (v is TextView && v.id == R.id.text && v.isShown) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if ((list.getChildAdapterPosition(row) == 0) == chosen) walk(row)
        }
        return found
    }

    /** The coloured chip (root_layout) that the user sees with [name] on it. */
    private fun chip(list: RecyclerView, name: String, chosen: Boolean): View {
        var item: View = chips(list, chosen).first { it.text.toString() == name }
        while ((item.parent as View) !is RecyclerView) item = item.parent as View
        return item.findViewById(R.id.root_layout)
    }
}
