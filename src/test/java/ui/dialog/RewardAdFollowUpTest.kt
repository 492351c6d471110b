package ui.dialog

import adhelper.AdHelper
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.LocalServer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The no-ad offer: watching the reward ad to its end takes the ads away for a while. */
@RunWith(RobolectricTestRunner::class)
class RewardAdFollowUpTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    @Test
    fun aWatchedRewardAdTurnsAdsOff() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertFalse(AdHelper.isAdDisabled())
        NoAdDialog.showFrom(activity.supportFragmentManager, "Test")
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NoAdDialog>().single()
        dialog.requireDialog().findViewById<View>(R.id.action_open).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(AdHelper.isAdDisabled())
        assertTrue(AdHelper.getRewardBlockRemainingMinutes() in 1..30)
        assertTrue(activity.supportFragmentManager.fragments.none { it is NoAdDialog })
    }
}
