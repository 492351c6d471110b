package com.zaldatix.android.brivobex.ui.news.media

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import app.news.media.MediaNewsFragment
import app.news.media.SelneTixFragment
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.idleRounds
import stubserver.idleUntil
import stubserver.startForyouFeed

/**
 * A media's page opened as a news row opens it, after For You stored its news and videos, shows the media, its news and
 * its videos; its no-network view covers the page (no view loop).
 */
@RunWith(RobolectricTestRunner::class)
class SelneTixActivityTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun showsMediaAndItsNews() {
        // For You stores its news (1004 of Circuit Wire) and the Video tab's first videos (2002 of Circuit Wire).
        startForyouFeed { f -> f?.newsAdapter?.currentList.orEmpty().any { it is NewsModel.CommonNewsItem } }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SelneTixActivity.start(host, 2, false)
        val page = Robolectric.buildActivity(SelneTixActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val texts = mutableListOf<String>()
        idleRounds(40)
        collect(page.window.decorView, texts)
        assertTrue(texts.toString(), texts.contains("Circuit Wire"))
        val newsPage = page.supportFragmentManager.fragments.filterIsInstance<SelneTixFragment>().first()
        val shown = newsPage.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        assertTrue(shown.toString(), shown.containsAll(listOf(1003L, 1004L)))
        page.binding.pager.currentItem = 1
        val videos = { page.supportFragmentManager.fragments.filterIsInstance<MediaNewsFragment>().firstOrNull()?.viewModel?.newsList?.value.orEmpty() }
        assertTrue(videos().toString(), idleUntil(10_000) { videos().any { (it as? NewsModel.CommonNewsItem)?.news?.newsId == 2002L } })
        // the page's no-network view (shown when its list comes back empty offline) covers the page
        newsPage.showNoNetworkView()
        assertSame(newsPage.binding!!.root, newsPage.noNetworkView!!.parent)
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
