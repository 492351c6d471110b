/*
 * Binds a news item into an editor banner row: it sets the title, cover images and a debounced
 * click handler. It also reports show and click analytics, tagged by whether the row sits in news
 * detail or the For You feed. When the news carries custom info, that info's title and image
 * override the item's own, and the News object itself is modified.
 */
package app.ui.editorbanner

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditorBannerBinding
import app.selnetix.TrackingEvent
import app.util.UpEventHelper as Analytics
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.model.News

class EditorBannerViewHolder(
    val binding: EditorBannerBinding,
    var isNewsDetail: Boolean,
    val onClickLister: ((View, Any, TrackingEvent?) -> Unit),
    val onFailLoadImage: ((View, Any?, TrackingEvent) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last bound item, set at the start of bind.
     */
    var news: News? = null

    fun bind(news: News) {
        this.news = news

        // Show events are reported only outside news detail, once per bind, so a recycled holder
        // that is bound again reports again.
        if (!isNewsDetail) {
            Analytics.reportEventWithValue("EditPushBanner_Show", "From", "ForYou")
        }

        val customInfo = news.customInfo
        // Custom info overrides the displayed title and imgUrl, while orgImgUrl is filled only
        // when empty. These writes change the News object, so they remain after binding.
        if (customInfo != null) {
            binding.titleView.text = customInfo.title
            if (TextUtils.isEmpty(news.orgImgUrl)) {
                news.orgImgUrl = customInfo.imgUrl
            }
            news.imgUrl = customInfo.imgUrl
        } else {
            binding.titleView.text = news.title
        }

        // This runs after the URLs are updated, so the custom image is the one loaded.
        NewsUiUtils.loadNewsCoverImage(
            binding.imageMain,
            binding.imageBlur,
            binding.imageThumb,
            news,
            onFailLoadImage
        )

        // The handler captures the news from bind time but reads isNewsDetail when clicked, since
        // isNewsDetail is a var.
        NewsUiUtils.setOnDebouncedClickListener(binding.root) { view ->
            if (isNewsDetail) {
                Analytics.reportEventWithValue("EditPushBanner_Click", "From", "NewsDetail")
            } else {
                Analytics.reportEventWithValue("EditPushBanner_Click", "From", "ForYou")
            }
            onClickLister(view, news, TrackingEvent.CLICK_EDITOR_CHOICE_RECOMMEND_NEWS)
        }
    }
}
