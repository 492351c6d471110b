package com.zaldatix.android.brivobex.ui.news.media

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import app.news.media.SelneTixFragment
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import java.util.concurrent.TimeUnit

/** A media's page opened as a news row opens it shows the media and its news; its loading state covers the page (no view loop). */
@RunWith(RobolectricTestRunner::class)
class SelneTixActivityTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun showsMediaAndItsNews() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SelneTixActivity.start(host, 1, false)
        val page = Robolectric.buildActivity(SelneTixActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val texts = mutableListOf<String>()
        val end = System.currentTimeMillis() + 8_000
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        }
        collect(page.window.decorView, texts)
        assertTrue(texts.toString(), texts.contains("Harbor Daily"))
        val newsPage = page.supportFragmentManager.fragments.filterIsInstance<SelneTixFragment>().first()
        val shown = newsPage.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        assertTrue(shown.toString(), 1001L in shown)
        // the page's loading state (shown when its list comes back empty offline) covers the page
        newsPage.showLoading()
        assertSame(newsPage.binding!!.root, newsPage.loadingView!!.parent)
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
