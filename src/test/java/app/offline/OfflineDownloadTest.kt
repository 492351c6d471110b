package app.offline

import android.os.Looper
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsService
import kotlinx.coroutines.runBlocking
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
import stubserver.tapOnScreen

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
        // The offline news screen's download button fetches the news for reading offline.
        val screen = Robolectric.buildActivity(OfflineNewsActivity::class.java).setup().get()
        tapOnScreen(screen.findViewById(R.id.btn_download))
        val vm = OfflineViewModel()
        fun stored() = offlineList(vm).filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        assertTrue(idleUntil(15_000) { !OfflineNewsService.downloadInProgress && stored().any { it.title == "Startup raises funding for battery recycling" } })
        val stored = stored()
        val startup = stored.first { it.title == "Startup raises funding for battery recycling" }
        assertEquals("The company plans a new plant that can recover most of the lithium in used cells.", startup.fullContent)

        vm.deleteAll()
        val deadline = System.currentTimeMillis() + 10_000
        while (offlineList(vm).isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(offlineList(vm).isEmpty())
    }
}
