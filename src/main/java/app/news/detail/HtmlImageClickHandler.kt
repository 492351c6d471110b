/*
 * Opens the image viewer at the clicked index when an image inside the article's HTML is clicked,
 * first storing the event's image list on the news.
 */
package app.news.detail

import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.core.eventbus.HtmlImageClickEvent
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import com.zaldatix.android.brivobex.ui.news.detail.image.ImageViewerActivity

class HtmlImageClickHandler(
    private val fragment: BaseNewsContentFragment<*>
) : (HtmlImageClickEvent) -> Unit {
    override fun invoke(htmlImageClickEvent: HtmlImageClickEvent) {
        val news = fragment.news
        // Events for another article are ignored, and a fragment with no attached activity opens
        // nothing.
        if (news != null && htmlImageClickEvent.newsId == news.newsId) {
            news.imageContents = ArrayList(htmlImageClickEvent.imageUrls)
            fragment.activity?.run {
                ImageViewerActivity.start(
                    this,
                    htmlImageClickEvent.index,
                    news,
                    false
                )
            }
        }
    }

}
