package com.zaldatix.android.brivobex.ui.news.detail

import android.content.Intent
import android.webkit.WebView
import app.news.detail.NewsContentWebFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.detailFooter
import stubserver.idleUntil
import stubserver.likeShareBar
import stubserver.openNewsDetail
import stubserver.tapOnScreen
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import ui.dialog.ShareSheetDialog

/** A news detail: a web news shows its page, the share button reaches the system chooser with the server's link, the comment and write buttons open the news's comments, the footer's not-interested reaches the server. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailActionsTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun open(id: Long): NewsDetailActivity {
        return openNewsDetail("""{"news_id":$id,"title":""}""")
    }

    @Test
    fun webNewsLoadsItsPage() {
        val detail = open(1015)
        idleUntil(30_000) { (detail.currentFragment as? NewsContentWebFragment)?.webView != null }
        val web: WebView = (detail.currentFragment as NewsContentWebFragment).webView!!
        assertEquals("https://ledgerstreet.example/ferry-timetable", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun shareReachesTheChooserWithTheLink() {
        val detail = open(1001)
        idleUntil(30_000) { detail.news != null }
        tapOnScreen(likeShareBar(detail).findViewById(R.id.action_share))
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        var sheet: ShareSheetDialog? = null
        assertTrue(idleUntil(10_000) { sheet = share.supportFragmentManager.fragments.filterIsInstance<ShareSheetDialog>().firstOrNull(); sheet?.view != null })
        tapOnScreen(sheet!!.requireView().findViewById(R.id.item_more))
        var chooser: Intent? = null
        idleUntil(10_000) { chooser = shadowOf(share).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("City council approves new subway line") && text.endsWith("/share/1001"))
    }

    @Test
    fun commentAndWriteOpenTheNewsComments() {
        val detail = open(1001)
        idleUntil(30_000) { detail.news != null }
        tapOnScreen(likeShareBar(detail).findViewById(R.id.action_comment))
        val comments = shadowOf(detail).nextStartedActivity
        assertEquals(CommentListActivity::class.java.name, comments.component?.className)
        assertEquals(1001L, comments.getLongExtra("extra_key_news_id", -1))
        assertEquals(false, comments.getBooleanExtra("extra_key_show_soft_keyboard", true))
        tapOnScreen(likeShareBar(detail).findViewById(R.id.action_write))
        val write = shadowOf(detail).nextStartedActivity
        assertEquals(CommentListActivity::class.java.name, write.component?.className)
        assertEquals(1001L, write.getLongExtra("extra_key_news_id", -1))
        assertEquals(true, write.getBooleanExtra("extra_key_show_soft_keyboard", false))
    }

    @Test
    fun notInterestedFromTheFooterReachesTheServer() {
        val detail = open(1002)
        // The user scrolls down to the footer.
        detailFooter(detail).binding.mbNotInterest.performClick()
        assertTrue(idleUntil(10_000) { LocalServer.server.store().users.values.any { 1002L in it.uninterested } })
    }
}
