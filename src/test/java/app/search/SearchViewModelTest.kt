package app.search

import android.os.Looper
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** The search screen's ViewModel against the server replacement: news, media and the search history. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun <T> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun findsNewsAndMediaAndKeepsTheKeyInHistory() {
        val vm = SearchViewModel()
        vm.searchNews("subway", true, false)
        val titles = await { vm.newsResult.value }.news.map { (it as NewsModel.SearchNewsItem).news.title }
        assertEquals(listOf("City council approves new subway line"), titles)

        vm.keywordFlow.value = "Harbor"
        vm.fetchSuggestions()
        assertTrue(await { vm.mediaResult.value }.any { it.mediaName == "Harbor Daily" })

        vm.addSearchHistory("subway")
        assertEquals("subway", await { vm.suggestions.value }.first())
    }
}
