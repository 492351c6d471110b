package com.zaldatix.android.brivobex.ui.post

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.tencent.mmkv.MMKV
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
import ui.dialog.CommunityGuidelinesDialog
import java.util.concurrent.TimeUnit

/** Posting before agreeing to the community guidelines asks first; agreeing is remembered. */
@RunWith(RobolectricTestRunner::class)
class CommunityGuidelinesTest {

    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun postAsksForTheGuidelinesAndRemembersAgreeing() {
        val post = Robolectric.buildActivity(PostActivity::class.java).setup().get()
        post.findViewById<EditText>(R.id.et_content).setText("A road near the station is closed for repairs today.")
        post.findViewById<View>(R.id.tv_post).performClick()
        idle(5)
        val dialog = post.supportFragmentManager.fragments.filterIsInstance<CommunityGuidelinesDialog>().single()
        assertFalse(MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false))

        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        idle(5)
        assertTrue(MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false))
        assertFalse(dialog.isAdded)
    }

    private fun idle(rounds: Int) {
        repeat(rounds) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        }
    }
}
