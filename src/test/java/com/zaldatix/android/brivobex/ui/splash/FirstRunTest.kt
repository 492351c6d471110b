package com.zaldatix.android.brivobex.ui.splash

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.location.RegionHelper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import app.location.CityLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.LocalServer
import stubserver.tapOnScreen
import ui.dialog.FullScreenPermissionDialog
import java.util.concurrent.TimeUnit

/**
 * A fresh install: after the splash the user chooses the country and language (Spanish in the US, from
 * the country list), an interest and has the city located (the guide's heading and buttons read as they should),
 * then the main screen opens; the next start goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun guideOnFirstStartOnly() {
        assertEquals(
            listOf("SelectCountryActivity", "SelectInterestsActivity", "NewGuideLocationActivity", "MainActivity"),
            startApp()
        )
        // The chosen language and interest reached the app and the server, and the located city is the one applied.
        assertEquals("es", RegionHelper.getAppLanguageOption().code)
        assertEquals(101, LocalServer.server.store().users.values.last().p["preference_list"].asJsonArray[0].asInt)
        assertNotEquals("", guideCity)
        assertEquals(listOf("Set your location", "Yes", "No, change it"), guideTexts)
        assertEquals("San Francisco", CityLocator.getCurrentCity().cityName)
        assertEquals(listOf("MainActivity"), startApp())
    }

    /** Starts the launcher activity and goes on as a user does; gives the screens opened. */
    private fun startApp(): List<String> {
        val app = RuntimeEnvironment.getApplication()
        var controller = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var activity = controller.get()
        val screens = mutableListOf<String>()
        val deadline = System.currentTimeMillis() + 30_000
        while (screens.lastOrNull() != "MainActivity" && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            for (dialog in (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()) {
                // The user skips the full-screen-notice dialog.
                if (dialog is FullScreenPermissionDialog) dialog.dialog?.findViewById<View>(R.id.action_close)
                    ?.let { tapped += activity; tapOnScreen(it) }
            }
            // A stand-in ad shows and closes in place; once the user has acted, the screen is paused
            // and resumed as when a real ad's screen comes and goes.
            if (activity in tapped) controller.pause().resume()
            when (activity) {
                is SelectCountryActivity -> if (pick(activity, "Español")) click(activity, R.id.ll_confirm)
                // The user picks the first interest offered, then confirms.
                is SelectInterestsActivity -> {
                    if (picked.add(activity)) activity.binding.rvList.getChildAt(0)?.let { tapOnScreen(it) } ?: picked.remove(activity)
                    click(activity, R.id.ll_confirm)
                }
                // The guide names a city; the user has it located instead ("locate me"), in San Francisco.
                is NewGuideLocationActivity -> {
                    guideCity = guideCity ?: activity.binding.tvCityName.text.toString()
                    guideTexts = listOf(R.id.location_set, R.id.action_ok, R.id.action_no).map { activity.findViewById<TextView>(it).text.toString() }
                    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                        Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.7749; longitude = -122.4194 })
                    click(activity, R.id.action_no)
                }
            }
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: continue
            if (next.component == null) {
                // The user allows notifications when the system asks.
                shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
                continue
            }
            screens += next.component!!.className.substringAfterLast('.')
            // The guide's part ends where it opens the main screen.
            if (next.component!!.className == MainActivity::class.java.name) break
            controller = launch(next)
            activity = controller.get()
        }
        return screens
    }

    private val tapped = HashSet<Activity>()
    private val picked = HashSet<Activity>()
    private var guideCity: String? = null

    /** The user taps the country list's row that shows [text], once it shows; whether it has. */
    private fun pick(activity: Activity, text: String): Boolean {
        if (activity in picked) return true
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(activity.findViewById(R.id.rv_city_list)) ?: return false
        while (!row.isClickable) row = row.parent as View
        picked += activity
        tapOnScreen(row)
        return true
    }

    /** The location guide's heading and buttons as the user saw them. */
    private var guideTexts = listOf<String>()

    /** The user taps once a screen, when the button shows. */
    private fun click(activity: Activity, id: Int) {
        if (activity !in tapped) activity.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
            ?.let { tapped += activity; tapOnScreen(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
}
