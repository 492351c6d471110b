package com.zaldatix.android.brivobex.ui

import android.Manifest
import android.os.Looper
import android.view.View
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
import ui.dialog.LocationGuideDialog
import ui.dialog.LocationPermissionDialog
import java.util.concurrent.TimeUnit
import stubserver.tapOnScreen

/**
 * The first visit to the Local tab asks for the location: allowing asks the system for the
 * permission and the location guide follows; its OK closes it.
 */
@RunWith(RobolectricTestRunner::class)
class LocationGuideTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun allowOnFirstLocalVisitAsksForLocationThenGuides() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(10)
        activity.findViewById<View>(R.id.navigation_local).performClick()
        idle(5)
        val ask = activity.supportFragmentManager.fragments.filterIsInstance<LocationPermissionDialog>().single()
        tapOnScreen(ask.requireView().findViewById<View>(R.id.action_open))
        idle(5)
        val requested = shadowOf(activity).lastRequestedPermission
        assertTrue(requested.requestedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
        assertFalse(ask.isAdded)
        val guide = activity.supportFragmentManager.fragments.filterIsInstance<LocationGuideDialog>().single()
        assertTrue(guide.isAdded)
        tapOnScreen(guide.requireView().findViewById(R.id.btn_ok))
        idle(2)
        assertFalse(guide.isAdded)
    }

    private fun idle(rounds: Int) {
        repeat(rounds) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
    }
}
