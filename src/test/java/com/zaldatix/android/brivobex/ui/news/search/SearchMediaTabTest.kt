package com.zaldatix.android.brivobex.ui.news.search

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.city.MediaAdapter
import app.search.SearchMediasFragment
import app.search.SearchNewsFragment
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.LocalServer
import stubserver.tapOnScreen
import stubserver.typeOnScreen
import stubserver.idleUntil
import stubserver.idleRounds
import stubserver.startForyouFeed

/** The search screen: a keyword typed and searched from the keyboard lists the matching news in the news tab and the
 * matching media in the media tab; the clear button then empties the box and hides the results. */
@RunWith(RobolectricTestRunner::class)
class SearchMediaTabTest {
    @Before
    fun server() {
        LocalServer.server
    }

    @Test
    fun searchedKeywordListsItsNewsInTheNewsTab() {
        // For You and its header lists stored their own copies of the news first: the tab still lists it once.
        startForyouFeed { f -> f?.newsAdapter?.currentList.orEmpty().any { (it as? NewsModel.CommonNewsItem)?.news?.newsId == 1001L } }
        val search = search("subway")
        showsInTab<SearchNewsFragment>(search, "City council approves new subway line")
        val tab = search.supportFragmentManager.fragments.filterIsInstance<SearchNewsFragment>().first()
        assertEquals(1, tab.binding!!.rvList.adapter!!.itemCount)
    }

    @Test
    fun searchedKeywordShowsItsMediaInTheMediaTab() {
        val search = search("Harbor")
        search.binding.tblResult.getTabAt(2)!!.select()
        showsInTab<SearchMediasFragment>(search, "Harbor Daily")

        tapOnScreen(search.binding.llBtn)
        assertEquals("", search.binding.etKey.text.toString())
        assertEquals(View.GONE, search.binding.llyResult.visibility)
    }

    @Test
    fun scrollingToTheEndOfTheMediaTabAddsTheNextPage() {
        val store = LocalServer.server.store()
        val harbor = store.media.first { it.get("name").asString == "Harbor Daily" }
        val names = (1..25).map { "Tidewater $it" }
        names.forEachIndexed { i, name -> store.media += harbor.deepCopy().apply { addProperty("media_id", 9001 + i); addProperty("name", name) } }
        val search = search("Tidewater")
        search.binding.tblResult.getTabAt(2)!!.select()
        showsInTab<SearchMediasFragment>(search, "Tidewater 1")
        val list = search.supportFragmentManager.fragments.filterIsInstance<SearchMediasFragment>().first().binding!!.recyclerView
        val listed = { (list.adapter as MediaAdapter).items.map { it.mediaName } }

        list.scrollBy(0, 20_000)
        idleUntil(10_000) { listed().size >= names.size }
        assertEquals(names, listed())
        // Scrolled to the end of the longer list: each media is still listed once.
        list.scrollBy(0, 20_000)
        idleRounds(20)
        assertEquals(names, listed())
    }

    /** The search screen opened, [keyword] typed and searched from the keyboard, the results shown. */
    private fun search(keyword: String): SearchActivity {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SearchActivity.start(host, 1, null)
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue(idleUntil(5_000) { search.binding.etKey.isEnabled })
        typeOnScreen(search.binding.etKey, keyword)
        search.binding.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(idleUntil(5_000) { search.binding.pagerResult.height > 0 })
        return search
    }

    /** The result tab of type [T] comes to show [text] (within 10 s). */
    private inline fun <reified T : Fragment> showsInTab(search: SearchActivity, text: String) {
        val texts = mutableListOf<String>()
        assertTrue(texts.toString(), idleUntil(10_000) {
            val tab = search.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            texts.clear()
            tab?.view?.let { collect(it, texts) }
            text in texts
        })
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
