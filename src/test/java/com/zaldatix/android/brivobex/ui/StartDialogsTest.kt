package com.zaldatix.android.brivobex.ui

import android.os.Looper
import app.util.PrefsStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import ui.dialog.RateDialogFragment
import java.util.concurrent.TimeUnit
import com.zaldatix.android.brivobex.R
import stubserver.tapOnScreen
import stubserver.idleRounds
import dialog.PersonalizeGuideDialog
import utils.LinkOpenState

/**
 * The main screen's start builds its popup queue: after the add-shortcut turn, a rating asked for by a share shows,
 * and its close button closes it, also after a first rating was seen. A rating already seen that a link asks for
 * shows no more and hands its turn on.
 */
@RunWith(RobolectricTestRunner::class)
class StartDialogsTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun ratingAskedByShareShowsOnStart() {
        PrefsStore.putBoolean("grade_review_from_share_action", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
        val shown = activity.supportFragmentManager.fragments
        assertTrue("shown: $shown", shown.any { it is RateDialogFragment })

        val rate = shown.filterIsInstance<RateDialogFragment>().single()
        tapOnScreen(rate.requireView().findViewById(R.id.action_close))
        repeat(10) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
        assertTrue(!rate.isAdded)
    }

    @Test
    fun ratingAskedByShareShowsAfterARatingWasSeen() {
        PrefsStore.putBoolean("grade_view", true)
        PrefsStore.putBoolean("grade_review_from_share_action", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleRounds(20, pause = 50, step = 300)
        val shown = activity.supportFragmentManager.fragments
        assertTrue("shown: $shown", shown.any { it is RateDialogFragment })
        assertFalse(PrefsStore.getBoolean("grade_review_from_share_action", false))
    }

    @Test
    fun ratingAlreadySeenHandsOnToTheNextPopup() {
        PrefsStore.putBoolean("grade_view", true)
        LinkOpenState.isLinkOpen = true
        LinkOpenState.openRate = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleRounds(20, pause = 50, step = 300)
        val shown = activity.supportFragmentManager.fragments
        assertTrue("shown: $shown", shown.none { it is RateDialogFragment } && shown.any { it is PersonalizeGuideDialog })
    }
}
