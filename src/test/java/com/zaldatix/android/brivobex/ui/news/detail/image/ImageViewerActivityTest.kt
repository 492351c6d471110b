package com.zaldatix.android.brivobex.ui.news.detail.image

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.widget.SafePhotoView
import json.GsonProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The image viewer opened as a news page opens it (start with the page's image URLs) shows a photo page per image. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerActivityTest {
    @Test
    fun opensWithImageUrlsAndShowsPages() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val news = GsonProvider.getGson().fromJson("""{"news_id":1001,"title":"Photos"}""", News::class.java)
        news.imageContents = arrayListOf("http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg")
        ImageViewerActivity.start(host, 1, news, false)
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = viewer.binding.viewPager
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertEquals("2/2", viewer.binding.imageNum.text.toString())
        val list = pager.getChildAt(0) as RecyclerView
        val page = list.findViewHolderForAdapterPosition(1)!!.itemView
        val photo = page.findViewById<SafePhotoView>(com.zaldatix.android.brivobex.R.id.photo_view)
        assertTrue(photo.isShown)
        assertEquals(5.0f, photo.maximumScale)
    }
}
