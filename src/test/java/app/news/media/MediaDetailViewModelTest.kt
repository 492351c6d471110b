package app.news.media

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import stubserver.serverNews

/** A media's page (its ViewModel): the media's info, and its follow button following and unfollowing it on the server. */
@RunWith(RobolectricTestRunner::class)
class MediaDetailViewModelTest {
    @Before
    fun server() {
        LocalServer.server
    }

    private fun until(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Whether the server sends the news of media 1 as of a followed media. */
    private fun followed(): Int = serverNews(1001).followed

    @Test
    fun showsTheMediaAndFollowsAndUnfollowsIt() {
        val vm = MediaDetailViewModel()
        vm.getMediaInfo(1)
        until { vm.mediaInfoLiveData.value != null }
        val media = vm.mediaInfoLiveData.value!!
        assertEquals("Harbor Daily", media.mediaName)
        assertEquals(0, media.followStatus)
        assertEquals(0, followed())

        vm.markTaldaVan(media, media.followStatus, 5)
        until { vm.followState.value == true }
        assertEquals(1, followed())

        vm.followState.value = null
        vm.markTaldaVan(media, 1, 5)
        until { vm.followState.value == true }
        assertEquals(0, followed())
    }
}
