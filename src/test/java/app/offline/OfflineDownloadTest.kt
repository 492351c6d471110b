package app.offline

import android.os.Looper
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** Offline news: a download on demand stores the news with their full text for the offline list; delete all empties it. */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun offlineList(vm: OfflineViewModel): List<NewsModel> {
        runBlocking { vm.getOfflineNews() }
        shadowOf(Looper.getMainLooper()).idle()
        return vm.newsLiveData.value?.news ?: emptyList()
    }

    @Test
    fun downloadedNewsAreReadableOfflineAndDeleted() {
        runBlocking { OfflineNewsService.startOfflineDownload() }
        val vm = OfflineViewModel()
        val stored = offlineList(vm).filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        val startup = stored.first { it.title == "Startup raises funding for battery recycling" }
        assertEquals("The company plans a new plant that can recover most of the lithium in used cells.", startup.fullContent)

        vm.deleteAll()
        val deadline = System.currentTimeMillis() + 10_000
        while (offlineList(vm).isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(offlineList(vm).isEmpty())
    }
}
