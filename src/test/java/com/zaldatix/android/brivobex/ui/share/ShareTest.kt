package com.zaldatix.android.brivobex.ui.share

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.net.errors.RetryStateHolder
import app.repository.offline.NewsRepository
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.idleRounds
import ui.dialog.ShareSheetDialog

/** Sharing a stored news item: the share sheet opens on it, "copy link" puts the server's share link on the clipboard and does the share task, "more" goes through the chooser. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Before
    fun server() {
        LocalServer.server
        RetryStateHolder.instance
    }

    private fun idle() = idleRounds(15, step = 300)

    private fun openSheet(): Pair<ShareAppActivity, ShareSheetDialog> {
        val app = RuntimeEnvironment.getApplication()
        val stored = runBlocking {
            NewsRepository.instance.saveNews(RetryStateHolder.apiService.getNewsInfo(FullNewsReq(1001)).first().data!!.news!!)
            NewsRepository.instance.getNewsById(1001)!!
        }
        NewsUiUtils.openShareApp(app, stored)
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val sheet = share.supportFragmentManager.fragments.filterIsInstance<ShareSheetDialog>().single()
        assertEquals(1001L, sheet.news!!.newsId)
        return share to sheet
    }

    @Test
    fun copyLinkCopiesTheShareLink() {
        val (share, sheet) = openSheet()
        val user = LocalServer.server.store().user(runBlocking { RetryStateHolder.apiService.fetchUserInfo()!!.data.user.id })!!
        tapOnScreen(sheet.dialog!!.findViewById(R.id.item_copy_link))
        idle()
        val clip = (share.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(LocalServer.server.baseUrl() + "share/1001", clip.getItemAt(0).text.toString())
        // The share counts for the daily share task (103 on the server).
        assertEquals(1, user.taskCount[103L])
    }

    @Test
    fun moreSendsTheLinkThroughTheChooser() {
        val (share, sheet) = openSheet()
        tapOnScreen(sheet.dialog!!.findViewById(R.id.item_more))
        idle()
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith(LocalServer.server.baseUrl() + "share/1001"))
    }
}
