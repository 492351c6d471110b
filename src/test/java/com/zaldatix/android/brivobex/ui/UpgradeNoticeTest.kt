package com.zaldatix.android.brivobex.ui

import android.os.Looper
import android.widget.TextView
import app.util.PrefsStore
import com.tencent.mmkv.MMKV
import com.zaldatix.android.brivobex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import ui.dialog.RateDialogFragment
import ui.dialog.UpgradedDialogFragment
import java.util.concurrent.TimeUnit
import stubserver.tapOnScreen

/**
 * The first start after an upgrade: the main screen's popup queue shows the server's notice for this
 * build, and once the user taps "I know" the queue goes on to the next popup (a rating asked for by a share).
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeNoticeTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun upgradeNoticeShowsThenQueueGoesOn() {
        MMKV.defaultMMKV().encode("upgraded_version_latest", 10105000)
        PrefsStore.putBoolean("grade_review_from_share_action", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(40) { activity.supportFragmentManager.fragments.any { it is UpgradedDialogFragment && it.isAdded } }
        val notice = activity.supportFragmentManager.fragments.filterIsInstance<UpgradedDialogFragment>().single()
        assertEquals("1.6.0", notice.requireView().findViewById<TextView>(R.id.version_name).text.toString())
        assertTrue(activity.supportFragmentManager.fragments.none { it is RateDialogFragment })

        tapOnScreen(notice.requireView().findViewById<android.view.View>(R.id.action_know))
        idle(20) { activity.supportFragmentManager.fragments.any { it is RateDialogFragment } }
        assertTrue(activity.supportFragmentManager.fragments.none { it is UpgradedDialogFragment })
        assertTrue(activity.supportFragmentManager.fragments.any { it is RateDialogFragment })
    }

    private fun idle(rounds: Int, done: () -> Boolean) {
        repeat(rounds) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
    }
}
