package app.city

import ads.AdManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.news.adapter.AdItemViewHolder
import com.zaldatix.android.brivobex.model.NewsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** An ad slot in a news list draws the loaded native ad through the ad stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedNativeAdTest {

    companion object {
        /** The app is pointed at the server replacement before it starts. */
        @BeforeClass
        @JvmStatic
        fun server() {
            LocalServer.server
        }
    }

    @Test
    fun anAdSlotShowsTheLoadedNativeAd() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdManager.initialize()
        AdManager.nativeAdLoader.loadAd(true, null)
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = NewsFeedAdapter(activity, { _, _, _ -> }, { _, _, _ -> })
        adapter.adEnabled = true
        adapter.submitList(listOf(NewsModel.AdItem("Native_Feed_1")))
        val deadline = System.currentTimeMillis() + 5_000
        while (adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val parent = FrameLayout(activity)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) as AdItemViewHolder
        adapter.onBindViewHolder(holder, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(holder.ad != null)
        assertEquals(1, holder.binding.layoutAd.childCount)
    }
}
