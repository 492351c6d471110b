/*
 * Turns a list of TopNewsModel items into RecyclerView rows, with one layout and one view holder
 * for each model subtype. getItemViewType returns a layout resource id, onCreateViewHolder
 * inflates that layout into the matching holder, and the two onBindViewHolder methods fill the
 * holder from the item at that position. ListAdapter with TopNewsDiffCallback works out list
 * changes, and it can send payloads that lead to the lighter partial bind. The two constructor
 * lambdas are not called here; the holders receive them. Ad rows share lastPositionId with
 * onViewRecycled, which clears it so that the slot is rebuilt on its next bind.
 */
package app.city

import com.bumptech.glide.load.engine.DiskCacheStrategy
import ads.AdManager
import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.TopNewsModel
import com.zaldatix.android.brivobex.ui.settings.BrowserModeActivity
import app.binding.AdStyleAltBinding
import app.binding.BottomCommonItemBinding
import app.binding.ItemHottestBinding
import app.binding.ItemNewsBinding
import app.binding.ItemSearchNewsBinding
import brivobex.diff.TopNewsDiffCallback
import app.selnetix.TrackingEvent
import app.lifecycle.ImageLoader
import app.news.adapter.BottomViewHolder
import app.news.adapter.NewsClickListener
import app.news.adapter.SmallAdViewHolder
import app.ui.task.PictureLoadingDrawable
import app.util.NewsUiUtils
import app.util.ShapeImageListener
import app.newsfeed.viewholder.NewsCompactViewHolder
import app.newsfeed.viewholder.NewsSimpleViewHolder
import app.newsfeed.viewholder.TopNewsViewHolder

/**
 * onClickLister goes to every news holder and to BottomViewHolder, onFailLoadImage goes only to
 * the news holders, and the ad holder receives neither.
 */
class TopNewsAdapter(
    private val context: Context,
    private val onClickLister: (View, Any, TrackingEvent) -> Unit,
    private val onFailLoadImage: (View, Any, TrackingEvent) -> Unit
) : ListAdapter<TopNewsModel, RecyclerView.ViewHolder>(TopNewsDiffCallback()) {

    /**
     * Position id of the last ad item whose slot was set up. An ad bind with the same id skips all
     * setup. It starts empty and goes back to empty whenever an ad holder is recycled.
     */
    private var lastPositionId: String = ""

    /**
     * The value returned here is both the view type and the layout that onCreateViewHolder
     * inflates. Any other subtype gives 0, and onCreateViewHolder builds a TopNews holder for
     * that.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TopNewsModel.HottestNews -> R.layout.item_hottest_news
            is TopNewsModel.TopNews -> R.layout.item_news_stylel_normal
            is TopNewsModel.SearchTopNews -> R.layout.item_top_news_for_search
            is TopNewsModel.SmallAdItem -> R.layout.item_ad_style_small
            is TopNewsModel.BottomItem -> R.layout.item_bottom_common
            else -> 0
        }
    }

    /**
     * Frees per-row work when a holder goes back to the pool. News rows drop their image requests,
     * and ad rows run their recycle callback and reset the shared ad id.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is TopNewsViewHolder -> {
                // Clearing both image views stops a pending load from landing in a reused row. Any
                // exception is printed and ignored, so recycling still finishes.
                try {
                    ImageLoader.with(holder.binding.sourceIcon).clear(holder.binding.sourceIcon)
                    ImageLoader.with(holder.binding.newsImage).clear(holder.binding.newsImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is SmallAdViewHolder -> {
                holder.recycleCallback.invoke()
                // With the id cleared, the next ad item bound passes the check in
                // onBindViewHolder, even when its positionId matches the old one, and its slot is
                // set up again.
                lastPositionId = ""
            }
        }
    }

    /**
     * A non-empty payload list asks for a partial update. Only each holder's bind or bindRank
     * runs, and the image loading, visibility changes and click setup of the full bind are
     * skipped. Ad and bottom rows ignore partial updates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            when (val item = getItem(position)) {
                is TopNewsModel.HottestNews -> {
                    val newsSimpleViewHolder = holder as NewsSimpleViewHolder
                    newsSimpleViewHolder.bind(item.news)
                }
                is TopNewsModel.TopNews -> {
                    val topNewsViewHolder = holder as TopNewsViewHolder
                    topNewsViewHolder.bindRank(item.news, item.topNum)
                }
                is TopNewsModel.SearchTopNews -> {
                    val newsCompactViewHolder = holder as NewsCompactViewHolder
                    newsCompactViewHolder.bind(item.news)
                }
                is TopNewsModel.BottomItem, is TopNewsModel.SmallAdItem -> Unit
            }
        } else {
            // An empty payload list means no partial data, so the full bind runs.
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TopNewsModel.HottestNews -> {
                val news = item.news
                val newsSimpleViewHolder = holder as NewsSimpleViewHolder
                newsSimpleViewHolder.binding.newsTitle.text = news.title
                newsSimpleViewHolder.binding.sourceName.text = news.mediaName
                newsSimpleViewHolder.bind(news)
                ImageLoader.with(newsSimpleViewHolder.binding.sourceIcon)
                    .load(news.mediaIconUrl)
                    .into(newsSimpleViewHolder.binding.sourceIcon)
                val browserMode = BrowserModeActivity.loadMode()
                // contentType sets the row's look. Type 1 is always text only, types 2, 3 and 5
                // load a picture, type 4 shows a placeholder with the video icon, and type 6 shows
                // the audio icon. Any other value changes no view, so those views keep whatever an
                // earlier bind left on the reused holder.
                when (news.contentType) {
                    1 -> {
                        newsSimpleViewHolder.showTextOnly()
                    }
                    2, 3, 5 -> {
                        if (browserMode == 2) {
                            newsSimpleViewHolder.showTextOnly()
                        } else {
                            newsSimpleViewHolder.binding.newsImageView.visibility = View.VISIBLE
                            val top1 = newsSimpleViewHolder.binding.withoutImageTop1
                            top1.visibility = View.GONE
                            val newsImage = newsSimpleViewHolder.binding.newsImage
                            val imgVideo = newsSimpleViewHolder.binding.imgVideo
                            val onFailLoadImage = newsSimpleViewHolder.onFailImageListener
                            // newsImage is read through ?., so a binding without it skips all of
                            // the picture setup below.
                            newsImage?.let { imageView ->
                                if (TextUtils.isEmpty(news.orgImgUrl)) {
                                    imageView.visibility = View.GONE
                                    imgVideo?.visibility = View.GONE
                                } else {
                                    imageView.visibility = View.VISIBLE
                                    if (news.isVideoNews()) {
                                        imgVideo?.visibility = View.VISIBLE
                                        imgVideo?.setImageResource(R.drawable.icon_video)
                                    } else if (news.isVoiceNews()) {
                                        imgVideo?.visibility = View.VISIBLE
                                        imgVideo?.setImageResource(R.drawable.ic_audio_frequency_list)
                                    } else {
                                        imgVideo?.visibility = View.GONE
                                    }
                                    // The original image is used unless it already failed to load once
                                    val hasImage = news.orgImgUrl.isNotEmpty() && !NewsUiUtils.failedImageIds.contains(news.newsId)
                                    // orgImgUrl cannot be empty in this branch, so hasImage
                                    // depends only on failedImageIds. Example: a news with
                                    // orgImgUrl set whose newsId is already in failedImageIds
                                    // loads imgUrl, and ShapeImageListener receives false.
                                    val url = if (hasImage) {
                                        news.orgImgUrl
                                    } else {
                                        news.imgUrl
                                    }
                                    System.currentTimeMillis()
                                    // The request is tied to the image view's context. The loading
                                    // drawable shows until the picture arrives, and
                                    // DiskCacheStrategy.ALL keeps both the source and the
                                    // transformed image on disk.
                                    Glide.with(imageView.context)
                                        .load(url)
                                        .placeholder(PictureLoadingDrawable(imageView.context))
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .listener(ShapeImageListener(hasImage, news, onFailLoadImage, imageView))
                                        .into(imageView)
                                }
                            }
                        }
                    }
                    4 -> {
                        if (browserMode == 2) {
                            newsSimpleViewHolder.showTextOnly()
                        } else {
                            newsSimpleViewHolder.binding.newsImageView.visibility = View.VISIBLE
                            newsSimpleViewHolder.binding.imgVideo.visibility = View.VISIBLE
                            // No image request is made for type 4, so the loading drawable stays
                            // as the picture and the video icon is drawn over it.
                            newsSimpleViewHolder.binding.newsImage.setImageDrawable(
                                PictureLoadingDrawable(newsSimpleViewHolder.binding.newsImage.context)
                            )
                            newsSimpleViewHolder.binding.imgVideo.setImageResource(R.drawable.icon_video)
                            newsSimpleViewHolder.binding.withoutImageTop1.visibility = View.GONE
                        }
                    }
                    6 -> {
                        newsSimpleViewHolder.binding.newsImageView.visibility = View.VISIBLE
                        newsSimpleViewHolder.binding.imgVideo.visibility = View.VISIBLE
                        // newsImage is given the background and is then hidden at once, so only
                        // its container and the audio icon stay visible.
                        newsSimpleViewHolder.binding.newsImage.setImageResource(R.drawable.hear_background)
                        newsSimpleViewHolder.binding.imgVideo.setImageResource(R.drawable.ic_audio_frequency_list)
                        newsSimpleViewHolder.binding.newsImage.visibility = View.GONE
                    }
                    else -> {

                    }
                }


                // Listeners are replaced on every full bind, so a reused row always acts on the
                // news it shows now, not on an earlier item's news.
                newsSimpleViewHolder.binding.root.setOnClickListener(
                    ActionClickListener(
                        news,
                        newsSimpleViewHolder,
                        2
                    )
                )
                newsSimpleViewHolder.binding.sourceIcon.setOnClickListener(
                    SourceClickListener(newsSimpleViewHolder, news, 2)
                )
            }

            is TopNewsModel.TopNews -> {
                val topNewsViewHolder = holder as TopNewsViewHolder
                topNewsViewHolder.bindRank(item.news, item.topNum)
            }

            is TopNewsModel.SearchTopNews -> {
                val newsCompactViewHolder = holder as NewsCompactViewHolder
                // itemCount counts every row type, so a search row that has a bottom item after it
                // is not last and keeps its separator line.
                val isLast = position == itemCount - 1
                val news = item.news
                newsCompactViewHolder.news = news
                // Index 0, 1 and 2 each get their own number colour, and every index from 3 upward
                // shares c7_4.
                when (item.index) {
                    0 -> newsCompactViewHolder.binding.tvNumber.setTextColor(
                        newsCompactViewHolder.context.resources.getColor(
                            R.color.c7_2,
                            null
                        )
                    )

                    1 -> newsCompactViewHolder.binding.tvNumber.setTextColor(
                        newsCompactViewHolder.context.resources.getColor(
                            R.color.c7_8,
                            null
                        )
                    )

                    2 -> newsCompactViewHolder.binding.tvNumber.setTextColor(
                        newsCompactViewHolder.context.resources.getColor(
                            R.color.c7_3,
                            null
                        )
                    )

                    else -> newsCompactViewHolder.binding.tvNumber.setTextColor(
                        newsCompactViewHolder.context.resources.getColor(
                            R.color.c7_4,
                            null
                        )
                    )
                }
                newsCompactViewHolder.binding.let {
                    // The image, its type marker and the failure listener are handled by
                    // NewsUiUtils rather than by an inline Glide request as in the hottest row.
                    NewsUiUtils.bindNewsImage(
                        it.newsImage,
                        it.imgType,
                        news,
                        newsCompactViewHolder.onFailImageListener
                    )
                    // The rank shown starts at one: index 0 shows 1, and index 9 shows 10.
                    it.tvNumber.text = "${(item.index + 1)}"
                    it.tvTitle.text = news.title
                    it.root.setOnClickListener(
                        NewsClickListener(
                            news,
                            newsCompactViewHolder
                        )
                    )
                    newsCompactViewHolder.bind(news)
                    it.line.visibility = if (!isLast) View.VISIBLE else View.GONE
                }
            }

            // The bottom row shows nothing of its own.
            is TopNewsModel.BottomItem -> Unit
            is TopNewsModel.SmallAdItem -> {
                val smallAdViewHolder = holder as SmallAdViewHolder
                // All of the ad setup is guarded by this check, so binding again with an unchanged
                // positionId keeps the ad already shown.
                if (lastPositionId != item.positionId) {
                    lastPositionId = item.positionId
                    val positionId = item.positionId
                    // The holder's previous native ad, if there is one, is destroyed before the
                    // slot is prepared again.
                    smallAdViewHolder.nativeAd?.destroy()
                    smallAdViewHolder.binding.vipGuideView.visibility = View.GONE
                    smallAdViewHolder.binding.lineVip.visibility = View.GONE
                    // Collapse the item until an ad is shown
                    val layoutParams = smallAdViewHolder.binding.root.layoutParams
                    layoutParams.height = 1
                    smallAdViewHolder.binding.root.layoutParams = layoutParams
                    smallAdViewHolder.binding.root.visibility = View.VISIBLE
                    // showAd runs at once only when isReady() returns non-null. In either case the
                    // delayed message below is still posted.
                    if (AdManager.nativeAdLoader.isReady() != null) {
                        smallAdViewHolder.showAd()
                    }
                    // Removing pending messages with what 1 leaves at most one in the queue, so
                    // quick rebinds send only the newest positionId to the holder's handler, 100
                    // ms later.
                    smallAdViewHolder.handler.removeMessages(1)
                    val message = Message()
                    message.what = 1
                    message.obj = positionId
                    smallAdViewHolder.handler.sendMessageDelayed(message, 100L)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        // type is the layout id returned by getItemViewType, so each branch inflates exactly the
        // layout that its holder's binding expects.
        return when (type) {
            R.layout.item_hottest_news -> {
                val binding = ItemHottestBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_hottest_news,
                        parent,
                        false
                    )
                )
                NewsSimpleViewHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_news_stylel_normal -> {
                val binding = ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent)
                TopNewsViewHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_top_news_for_search -> {
                val binding = ItemSearchNewsBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_top_news_for_search,
                        parent,
                        false
                    )
                )
                NewsCompactViewHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_ad_style_small -> {
                val binding = AdStyleAltBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_ad_style_small,
                        parent,
                        false
                    )
                )
                // The ad holder gets only its binding; what it shows is set later through showAd
                // and its handler during bind.
                SmallAdViewHolder(binding)
            }

            R.layout.item_bottom_common -> {
                val binding = BottomCommonItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                // The bottom row is bound to nothing in onBindViewHolder, so this holder's look
                // and its click lambda are set once, here.
                BottomViewHolder(binding, onClickLister)
            }

            else -> {
                // Unknown types, including the 0 that getItemViewType returns for unlisted
                // subtypes, fall back to a TopNews holder.
                val binding = ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent)
                TopNewsViewHolder(context, binding, onClickLister, onFailLoadImage)
            }
        }
    }
}
