/*
 * Shows news entries in a RecyclerView as NewsItemHolder3 rows, with ListAdapter diffing the list
 * through NewsDiffCallback. Every row uses the same ItemNewsBinding layout, and only search
 * results and normal posts are bound; other NewsModel kinds leave the holder as it was. Rebinds
 * that carry a payload take a lighter path than full binds, and recycled rows have both images
 * cleared.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zaldatix.android.brivobex.model.NewsModel
import app.selnetix.TrackingEvent
import app.binding.ItemNewsBinding
import app.news.adapter.NewsItemHolder3
import app.lifecycle.ImageLoader

class NewsAdapter(
    private val context: Context,
    private val onClickListener: (View, Any?, TrackingEvent) -> Unit,
    private val onFailLoadImage:(View, Any?, TrackingEvent) -> Unit) :
    ListAdapter<NewsModel, NewsItemHolder3>(NewsDiffCallback()) {

    /**
     * For a full bind, both item kinds pass their wrapped news to the same holder bind.
     */
    override fun onBindViewHolder(holder: NewsItemHolder3, position: Int) {
        val news = getItem(position) ?: return
        when (news) {
            is NewsModel.SearchNewsItem -> holder.bind(news.news)
            is NewsModel.NorPostItem -> holder.bind(news.news)
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemHolder3 {
        val binding = ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsItemHolder3(context, binding, onClickListener, onFailLoadImage)
    }

    /**
     * Clears both image views so loads started for an earlier item do not land in the reused row;
     * errors are printed and ignored.
     */
    override fun onViewRecycled(holder: NewsItemHolder3) {
        super.onViewRecycled(holder)
        try {
            ImageLoader.with(holder.binding.image).clear(holder.binding.image)
            ImageLoader.with(holder.binding.imageSecondary).clear(holder.binding.imageSecondary)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onBindViewHolder(
        holder: NewsItemHolder3,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any non-empty payload means a partial update: search and post items refresh only the
        // publish time and read state, and others do nothing. Payload contents are not read.
        if (payloads.isNotEmpty()) {
            val news = getItem(position) ?: return
            when (news) {
                is NewsModel.SearchNewsItem -> holder.bindPublishTime(news.news)
                is NewsModel.NorPostItem -> holder.bindPublishTime(news.news)
                else -> {}
            }
        } else {
            // No payload means a full rebind through the two-argument overload.
            onBindViewHolder(holder, position)
        }
    }
}
