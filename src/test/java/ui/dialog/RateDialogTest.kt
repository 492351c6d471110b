package ui.dialog

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.util.PrefsStore
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit
import stubserver.tapOnScreen
import stubserver.typeOnScreen

/** The rating dialog of the start: two stars open the feedback box, and Submit sends what was typed. */
@RunWith(RobolectricTestRunner::class)
class RateDialogTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun lowRatingSendsTheTypedFeedback() {
        PrefsStore.putBoolean("grade_review_from_share_action", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(40) { activity.supportFragmentManager.fragments.any { it is RateDialogFragment } }
        val rate = activity.supportFragmentManager.fragments.filterIsInstance<RateDialogFragment>().single()
        idle(10) { false }
        val view = rate.requireView()
        tapOnScreen(view.findViewById<View>(R.id.iv_star_2))
        idle(10) { false }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.rate_content).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.action_rate_gp).visibility)

        typeOnScreen(view.findViewById<EditText>(R.id.review_content), "The font is too small")
        tapOnScreen(view.findViewById<View>(R.id.action_submit))
        idle(20) { !rate.isAdded }
        assertTrue(LocalServer.server.store().reports.any {
            it.get("kind").asString == "sys/feedback" && it.get("content").asString == "The font is too small"
        })
        assertTrue(!rate.isAdded)
    }

    private fun idle(rounds: Int, done: () -> Boolean) {
        repeat(rounds) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
    }
}
