/*
 * Reuses `BaseNewsHolder`'s binding by wrapping the same root view as an `ItemNewsBinding`, then
 * makes the whole card clickable. The click listener is registered in `bind`, after the base class
 * has filled the views, so a click reports the news of the latest bind.
 */
package app.news.holder

import app.util.NewsUiUtils
import android.content.Context
import android.view.View
import com.zaldatix.android.brivobex.model.News
import app.selnetix.TrackingEvent
import app.binding.ItemNewsBinding
import app.binding.NewsDetailSmallBinding
import app.news.adapter.BaseNewsHolder

class NewsDetailHolder(
    val context: Context,
    val binding: NewsDetailSmallBinding,
    val onClickLister: (View, Any, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) : BaseNewsHolder(context, ItemNewsBinding.bind(binding.root), onClickLister, onFailLoadImage) {

    override fun bind(news: News, emotion: String?, source: String?) {
        super.bind(news, emotion, source)
        val view = binding.root
        // The debounced listener reports the root view and this bind's news as
        // `DETAIL_CLICK_NEWS`.
        NewsUiUtils.setOnDebouncedClickListener(view, { root ->
            onClickLister.invoke(root, news, TrackingEvent.DETAIL_CLICK_NEWS)
        })
    }
}
