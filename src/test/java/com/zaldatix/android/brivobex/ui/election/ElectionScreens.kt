package com.zaldatix.android.brivobex.ui.election

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** What the election tests share: the election screen on a tab, texts on screen, and taps on rows. */
object ElectionScreens {
    fun open(tab: Int): AppCompatActivity = Robolectric.buildActivity(ElectionActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ElectionActivity::class.java).putExtra("election_activity_open_tab", tab)).setup().get()

    fun texts(v: View, into: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (v is TextView && v.text.isNotBlank()) into += v
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
        return into
    }

    fun shown(activity: AppCompatActivity) = texts(activity.window.decorView).map { it.text.toString() }

    fun waitFor(activity: AppCompatActivity, text: String): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (shown(activity).none { it.contains(text) } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        }
        return shown(activity).any { it.contains(text) }
    }

    /** The list row that shows the text. */
    fun row(activity: AppCompatActivity, text: String): View {
        var row: View = texts(activity.window.decorView).first { it.text.contains(text) }
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** The screen the activity started last, built and shown. */
    fun <T : AppCompatActivity> next(from: AppCompatActivity, type: Class<T>): T {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(from).nextStartedActivity
        org.junit.Assert.assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
