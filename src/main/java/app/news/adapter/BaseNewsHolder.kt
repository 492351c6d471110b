package app.news.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

/**
 * Base of the news rows laid out on the item_news views (title, media name, publish time, source
 * icon, cover image): bind fills the row through the plain news row binder (NewsItemHolder3),
 * and subclasses put their own clicks on top.
 */
open class BaseNewsHolder(
    context: Context,
    itemBinding: ItemNewsBinding,
    onClickLister: (View, Any, TrackingEvent) -> Unit,
    onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val row = NewsItemHolder3(
        context,
        itemBinding,
        { view, data, event -> if (data != null) onClickLister(view, data, event) },
        { view, data, event -> if (data != null) onFailLoadImage(view, data, event) }
    )

    /** Fills the row for news; the base row shows neither emotion nor source. */
    open fun bind(news: News, emotion: String?, source: String?) {
        row.bind(news)
    }

    /** The feed adapter's bind: the row with no emotion or source. */
    fun bindNews(news: News) = bind(news, null, null)
}
