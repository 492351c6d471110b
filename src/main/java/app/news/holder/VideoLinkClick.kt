/*
 * Opens NewsLinkActivity with the holder's newsId and the news videoId; the clicked view is
 * ignored.
 */
package app.news.holder

import android.view.View
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.NewsLinkActivity

class VideoLinkClick(private val holder: BlockLoadingHelper, private val news: News) : (View) -> Unit {
    override fun invoke(view: View) {
        NewsLinkActivity.start(holder.newsId, news.videoId)
    }
}
