package com.zaldatix.android.brivobex.ui.news.media

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.city.MediaAdapter
import app.follow.FollowFragment
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.me.follow.FollowedMediaActivity
import com.zaldatix.android.brivobex.ui.settings.discovery.DiscoveryMediaActivity
import discovery.DiscoveryCategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.idleUntil

/** Following a media: from its page (and unfollowing), and from media discovery, after which the followed-media screen shows it and its news. */
@RunWith(RobolectricTestRunner::class)
class MediaFollowTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun followedOnServer(mediaId: Long) = LocalServer.server.store().users.values.any { it.followedMedia.containsKey(mediaId) }

    @Test
    fun followsAndUnfollowsFromTheMediaPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SelneTixActivity.start(host, 2, false)
        val page = Robolectric.buildActivity(SelneTixActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val header = page.binding.llHeader
        assertTrue(idleUntil(10_000) { header.tvMediaName.text == "Circuit Wire" })
        assertEquals(page.getString(R.string.App_Common_Follow), header.tvFollow.text.toString())

        tapOnScreen(header.llyFollow)
        assertTrue(idleUntil(10_000) { followedOnServer(2) && header.tvFollow.text == page.getString(R.string.App_Following) })

        idleUntil(1_500) { false } // past the button's debounce
        tapOnScreen(header.llyFollow)
        assertTrue(idleUntil(10_000) { !followedOnServer(2) && header.tvFollow.text == page.getString(R.string.App_Common_Follow) })
    }

    /** The device is online (the lists show their items only then). */
    private fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun followedFromDiscoveryShowsInTheFollowedList() {
        online()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DiscoveryMediaActivity.start(host)
        val discovery = Robolectric.buildActivity(DiscoveryMediaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var category: DiscoveryCategoryFragment? = null
        val media = { (category?.adapter as MediaAdapter?)?.items.orEmpty() }
        assertTrue(idleUntil(10_000) {
            category = all(discovery.supportFragmentManager.fragments).filterIsInstance<DiscoveryCategoryFragment>().firstOrNull()
            media().any { it.mediaName == "Ledger Street" }
        })
        val at = media().indexOfFirst { it.mediaName == "Ledger Street" }
        val list = findList(category!!.requireView())!!
        list.scrollToPosition(at)
        var row: MediaAdapter.MediaViewHolder? = null
        idleUntil(5_000) { row = list.findViewHolderForAdapterPosition(at) as? MediaAdapter.MediaViewHolder; row != null }
        row!!.binding.nameText.performClick()
        assertTrue(idleUntil(10_000) { followedOnServer(4) })

        val followed = Robolectric.buildActivity(FollowedMediaActivity::class.java).setup().get()
        var feed: FollowFragment? = null
        val shown = { feed?.adapter?.currentList.orEmpty() }
        assertTrue(idleUntil(10_000) {
            feed = followed.supportFragmentManager.fragments.filterIsInstance<FollowFragment>().firstOrNull()
            shown().any { it is NewsModel.CommonNewsItem }
        })
        val header = shown().filterIsInstance<NewsModel.FollowMediaItem>().single()
        assertEquals(listOf(4), header.medias.map { it.mediaId })
        assertTrue(shown().filterIsInstance<NewsModel.CommonNewsItem>().all { it.news.mediaId == 4 })
    }

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }
}
