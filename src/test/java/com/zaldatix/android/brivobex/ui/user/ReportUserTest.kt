package com.zaldatix.android.brivobex.ui.user

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import ui.dialog.CommonSingleButtonDialog
import ui.dialog.ReportUserDialog
import java.util.concurrent.TimeUnit

/**
 * A profile's "more" menu, Report, then "report avatar": a loading dialog covers the request, the
 * server gets the report, and the thanks dialog follows.
 */
@RunWith(RobolectricTestRunner::class)
class ReportUserTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun reportAvatarShowsLoadingThenThanks() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, UserHomePageActivity::class.java).putExtra("user_id", 2L).putExtra("name", "Maria K")
        val profile = Robolectric.buildActivity(UserHomePageActivity::class.java, intent).setup().get()
        idle(5)
        profile.findViewById<View>(R.id.action_right_main_menu).performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<LinearLayout>(R.id.lly_body)
        menu.getChildAt(1).performClick()
        idle(2)
        val dialog = profile.supportFragmentManager.fragments.filterIsInstance<ReportUserDialog>().single()

        dialog.requireView().findViewById<View>(R.id.tv_report_header).performClick()
        profile.supportFragmentManager.executePendingTransactions()
        assertTrue(profile.getLoadingDialog().isAdded)
        idle(10)
        assertFalse(profile.getLoadingDialog().isAdded)
        assertTrue(profile.supportFragmentManager.fragments.any { it is CommonSingleButtonDialog })
        assertTrue(LocalServer.server.store().reports.any {
            it.get("kind").asString == "user/report" && it.get("user_id").asLong == 2L
        })
    }

    private fun idle(rounds: Int) {
        repeat(rounds) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
    }
}
