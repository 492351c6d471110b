package com.zaldatix.android.brivobex.ui.news.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.news.detail.NewsContentWebFragment
import app.news.holder.NewsFooterHolder
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.ParagraphModel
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
import stubserver.idleUntil
import stubserver.openNewsDetail
import ui.dialog.ShareSheetDialog

/** A news detail: a web news shows its page, the share button reaches the system chooser with the server's link, the footer's not-interested reaches the server. */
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
        detail.binding.likeShareView.findViewById<View>(R.id.action_share).performClick()
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        var sheet: ShareSheetDialog? = null
        assertTrue(idleUntil(10_000) { sheet = share.supportFragmentManager.fragments.filterIsInstance<ShareSheetDialog>().firstOrNull(); sheet?.view != null })
        sheet!!.requireView().findViewById<View>(R.id.item_more).performClick()
        var chooser: Intent? = null
        idleUntil(10_000) { chooser = shadowOf(share).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("City council approves new subway line") && text.endsWith("/share/1001"))
    }

    @Test
    fun notInterestedFromTheFooterReachesTheServer() {
        val detail = open(1002)
        val list = { detail.currentFragment?.view?.let { findList(it) } }
        idleUntil(30_000) { detail.currentFragment?.adapter?.currentList?.any { it is ParagraphModel.NewsLastParagraph } == true }
        val at = detail.currentFragment!!.adapter!!.currentList.indexOfFirst { it is ParagraphModel.NewsLastParagraph }
        var footer: NewsFooterHolder? = null
        // The user scrolls down to the footer (again, where the page's loading puts the list back at its top).
        idleUntil(5_000) {
            footer = list()!!.findViewHolderForAdapterPosition(at) as? NewsFooterHolder
            if (footer == null) list()!!.scrollToPosition(at)
            footer != null
        }
        footer!!.binding.mbNotInterest.performClick()
        assertTrue(idleUntil(10_000) { LocalServer.server.store().users.values.any { 1002L in it.uninterested } })
    }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }
}
