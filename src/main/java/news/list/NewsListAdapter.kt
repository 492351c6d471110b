/*
 * Shows a RecyclerView list of news rows, separators and ad slots. Because it is a ListAdapter,
 * each submitted list is diffed against the last one with DIFF_CALLBACK. getItemViewType maps each
 * item kind to a layout id. onCreateViewHolder builds a NewsViewHolder for news rows and a
 * BindingHolder for every other kind, and onBindViewHolder fills only news rows. The click and
 * image-failure lambdas passed in are handed to each NewsViewHolder, and onViewRecycled clears its
 * image loads.
 */
package news.list

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.GenericItemBinding
import app.binding.ItemNewsBinding
import app.binding.NewsStyleCompactBinding
import com.bumptech.glide.RequestBuilder
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.ui.task.PictureLoadingDrawable
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.SmallNews
import com.zaldatix.android.brivobex.widget.AvatarView
import news.adapter.BindingHolder
import news.adapter.NewsClickListener
import news.adapter.NewsViewHolder
import news.adapter.SourceClickListener

class NewsListAdapter(
    val context: FragmentActivity,
    val onClickLister: (View, Any, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any, TrackingEvent) -> Unit,
) : ListAdapter<SmallNews, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SmallNews>() {
            // Identity uses equals, so how an edited item animates depends on how SmallNews
            // defines equality.
            override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                // This runs only after areItemsTheSame returned true. News rows defer to
                // getContentSame, separators compare only desc, and other kinds fall back to
                // equals.
                return if (oldItem is SmallNews.Item && newItem is SmallNews.Item) {
                    oldItem.news.getContentSame(newItem.news)
                } else if (oldItem is SmallNews.Separator && newItem is SmallNews.Separator) {
                    oldItem.desc == newItem.desc
                } else {
                    oldItem == newItem
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Layout resource ids also serve as view type ids, so each kind gets a distinct value
        // without a separate table.
        return when(val item = getItem(position)) {
            is SmallNews.Item -> R.layout.item_news_stylel_normal
            is SmallNews.Separator -> R.layout.item_news_line
            is SmallNews.AdItem -> R.layout.item_ad_style_normal
            // A null item maps to 0, which onCreateViewHolder sends to the BindingHolder branch.
            null -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the news layout gets a NewsViewHolder. Separators, ads and type 0 share
        // BindingHolder, and the cast in onBindViewHolder relies on this pairing.
        return if (viewType == R.layout.item_news_stylel_normal) {
            val binding = NewsStyleCompactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NewsViewHolder(context, binding, onClickLister, onFailLoadImage)
        } else {
            val binding = GenericItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            BindingHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(val item = getItem(position)) {
            is SmallNews.Item -> {
                // This cast holds only while getItemViewType and onCreateViewHolder both map Item
                // rows to NewsViewHolder; changing either makes it throw ClassCastException.
                val newsHolder = holder as NewsViewHolder
                val news = item.news
                val binding = newsHolder.binding
                binding.newsTitle.text = news.showTitle
                binding.newsTime.text = news.getPublish(newsHolder.context)
                newsHolder.bindNews(news, false)
                AvatarView.bindSource(binding.sourceIcon, news, newsHolder.context, binding.sourceName, 8)
                val objType = news.objType
                // The image area follows objType. New rows load through NewsUiUtils. Post rows
                // load firstImg behind a loading placeholder, or hide the area when firstImg is
                // empty. Discuss rows hide the area.
                if (objType == ObjTypeEnum.New.type) {
                    NewsUiUtils.loadNewsImage(news, binding, newsHolder.onFailLoadImage)
                } else if (objType == ObjTypeEnum.Post.type) {
                    val firstImg = news.firstImg
                    if (!TextUtils.isEmpty(firstImg)) {
                        binding.newsImageView.visibility = View.VISIBLE
                        val request: RequestBuilder<Drawable> =
                            ImageLoader.with(binding.newsImage).load(firstImg)
                        val imageContext = binding.newsImage.context
                        request.placeholder(PictureLoadingDrawable(imageContext)).into(binding.newsImage)
                    } else {
                        binding.newsImageView.visibility = View.GONE
                    }
                } else if (objType == ObjTypeEnum.Discuss.type) {
                    binding.newsImageView.visibility = View.GONE
                }
                // Listeners are rebuilt on every bind so a recycled holder points at the current
                // row's news.
                NewsUiUtils.setClickListener(binding.root, NewsClickListener(newsHolder, news, false))
                NewsUiUtils.setClickListener(binding.sourceIcon, SourceClickListener(newsHolder, news))
            }
            is SmallNews.Separator -> {
            }
            is SmallNews.AdItem -> {

            }
            null -> {
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NewsViewHolder) {
            try {
                // Clearing both image views cancels pending loads, so a late result cannot land in
                // a row that now shows other news; any error is only printed.
                ImageLoader.with(holder.binding.newsImage).clear(holder.binding.newsImage)
                ImageLoader.with(holder.binding.newsImageExtra).clear(holder.binding.newsImageExtra)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
