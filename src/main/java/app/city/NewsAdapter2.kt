/*
 * Shows a list of SmallNews entries, choosing a row layout for each item and using that layout's
 * resource id as the view type. getItemViewType reads the browser mode on each call.
 * onCreateViewHolder builds the matching holder and hands it the click and image-failure
 * callbacks. onBindViewHolder looks the type up again to bind the item. Ad rows load by
 * positionId, and NewsItemHolder rows clear their images when recycled.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleNormalBinding
import app.binding.GenericItemBinding
import app.binding.NewsDetailCompactBinding
import app.binding.NewsDetailSmallBinding
import app.binding.NewsDetailStyleBinding
import app.selnetix.TrackingEvent
import app.news.adapter.AdSlotViewHolder
import app.news.adapter.NewsItemHolder2
import app.news.adapter.NewsItemViewHolder
import app.news.holder.NewsDetailHolder
import app.news.holder.NewsItemHolder
import app.news.holder.NewsItemViewHolder2
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.SmallNews
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity
import news.adapter.BindingHolder

class NewsAdapter2(
    val activity: FragmentActivity,
    val onClickListener: (View, Any, TrackingEvent) -> Unit,
    val onImageLoadFailed: (View, Any, TrackingEvent?) -> Unit
) : ListAdapter<SmallNews, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Gets the destroyCallback of each ad holder that onCreateViewHolder creates.
     */
    val adViews = ArrayList<Any>()

    /**
     * Layout resource ids serve as view types, so onCreateViewHolder can switch on them directly.
     * Separators have no holder branch of their own and go to the generic one, as does the 0
     * returned for a null item.
     */
    override fun getItemViewType(position: Int): Int {
        val displayMode = BrowserModeActivity.getBrowserMode()
        val item = getItem(position)
        return when (item) {
            is SmallNews.Item -> {
                // Mode 2 selects the compact news layout
                if (displayMode == 2) {
                    R.layout.item_news_detail_style_compact
                } else {
                    R.layout.item_news_detail_style
                }
            }

            is SmallNews.Separator -> R.layout.item_news_line
            is SmallNews.AdItem -> R.layout.item_ad_style_normal
            null -> 0
        }
    }

    companion object {
        /**
         * Items count as the same only when they are equal. For such pairs, news items compare
         * contents with getContentSame, separators compare desc, and any other pair compares by
         * equality.
         */
        val diffCallback: DiffUtil.ItemCallback<SmallNews> =
            object : DiffUtil.ItemCallback<SmallNews>() {
                override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                    if (oldItem is SmallNews.Item && newItem is SmallNews.Item) {
                        return oldItem.news.getContentSame(newItem.news)
                    }
                    if (oldItem is SmallNews.Separator && newItem is SmallNews.Separator) {
                        return oldItem.desc == newItem.desc
                    }
                    return oldItem == newItem
                }
            }
    }

    /**
     * Looks the view type up again for this position and binds only when the item has the subtype
     * the branch expects. Separators and the 0 type bind nothing.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (this.getItemViewType(position)) {
            R.layout.item_news_detail_style_small -> {
                if (data is SmallNews.Item) {
                    (viewHolder as NewsDetailHolder).bind4(data.news)
                }
            }

            R.layout.item_news_detail_style -> {
                if (data is SmallNews.Item) {
                    val holder = viewHolder as NewsItemHolder
                    (holder as NewsItemViewHolder).bindNews(data.news)
                }
            }

            R.layout.item_news_detail_style_compact -> {
                if (data is SmallNews.Item) {
                    val holder = viewHolder as NewsItemViewHolder2
                    (viewHolder as NewsItemHolder2).bind3(data.news)
                }
            }

            // The as? cast and the AdItem check let a holder of another class, or an item that is
            // not an ad, pass through without loading.
            R.layout.item_ad_style_normal -> {
                val item = viewHolder as? AdSlotViewHolder
                if (item != null && data is SmallNews.AdItem) {
                    item.loadAd(data.positionId)
                }
            }
        }
    }

    /**
     * Each news branch passes onClickListener and onImageLoadFailed to its holder. The fallback
     * inflates a generic binding from the parent's context and serves separators and the 0 type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.item_news_detail_style_small -> {
                val viewBinding = NewsDetailSmallBinding.inflate(LayoutInflater.from(activity), parent)
                return NewsDetailHolder(
                    activity,
                    viewBinding,
                    onClickLister = onClickListener,
                    onFailLoadImage = onImageLoadFailed
                )
            }

            R.layout.item_news_detail_style -> {
                val viewBinding = NewsDetailStyleBinding.inflate(LayoutInflater.from(activity), parent)
                return NewsItemHolder(
                    activity,
                    viewBinding,
                    onClickListener = onClickListener,
                    onFailLoadImage = onImageLoadFailed
                )
            }

            R.layout.item_news_detail_style_compact -> {
                val viewBinding = NewsDetailCompactBinding.inflate(LayoutInflater.from(activity), parent)
                return NewsItemViewHolder2(
                    activity,
                    viewBinding,
                    onClickLister = onClickListener,
                    onFailLoadImage = onImageLoadFailed
                )
            }

            R.layout.item_ad_style_normal -> {
                val holder = AdSlotViewHolder(
                    AdStyleNormalBinding.inflate(
                        LayoutInflater.from(activity),
                        parent
                    )
                )
                // Added once per created holder, not per ad item, because RecyclerView reuses
                // holders across positions.
                adViews.add(holder.destroyCallback)
                return holder
            }

            else -> {
                val binding = GenericItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                return BindingHolder(binding)
            }
        }
    }

    /**
     * Only NewsItemHolder instances clear their images here; the small and compact holders get no
     * cleanup in this method.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NewsItemHolder) {
            holder.clearImages()
        }
    }


}
