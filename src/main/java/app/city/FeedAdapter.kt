/*
 * Turns a list of News into a RecyclerView feed of two row kinds: news cards and a subscription
 * banner. setNews wraps each News as FeedItem.PureNews and, for non-VIP users, inserts one banner
 * item, then refreshes the whole list. getItemViewType maps banners to 0 and news to 1, and
 * onCreateViewHolder must use the same numbers to pick SubBannerViewHolder or VideoItemViewHolder.
 * Binding a banner logs a show event, sets its discount labels from cached billing data and
 * attaches click actions. Binding a card loads its cover and title, attaches click actions and
 * shows or hides the media avatar and name.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShortVideoSubBinding
import app.binding.ItemShortsVideoItemBinding
import display.ScreenUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.activity.ActivityUtils
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.net.errors.UserSession
import app.news.adapter.CardClickAction
import app.news.adapter.MediaAvatarClickAction
import app.news.adapter.MediaTitleClickAction
import app.news.adapter.SubBannerActionClick
import app.news.adapter.SubBannerClickAction
import app.news.adapter.SubBannerViewHolder
import app.news.adapter.VideoItemViewHolder
import app.pay.BillingClientWrapper
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.widget.bindMedia
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.pay.PeriodEnum
import com.zaldatix.android.brivobex.network.rsp.pay.SubscriptionProduct

class FeedAdapter(
    private val context: Context,
    val onFailLoadImage:(View,Any?, TrackingEvent)->Unit,
    val onClickLister:(View,Any?, TrackingEvent)->Unit,
    private val from:String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's only row data, read by getItemViewType, onBindViewHolder and getItemCount. Its
     * contents change only through setNews.
     */
    private val newsList = ArrayList<FeedItem>()

    fun setNews(list: List<News>) {
        // Clearing first makes each call replace the feed instead of appending to it.
        this.newsList.clear()
        val items = ArrayList<FeedItem>(list.size)
        list.forEach {
            items.add(FeedItem.PureNews(it))
        }
        this.newsList.addAll(items)

        // The banner goes at index 2 only for non-VIP users with at least two news items. For
        // example, 5 news give 6 rows with the banner at position 2. With exactly 2 news, add(2,
        // ...) is allowed because the index equals the size, so the banner becomes the last row.
        // With 0 or 1 news, no banner is added.
        if ( !UserSession.isVip()){
            if (this.newsList.size>=2) {
                this.newsList.add(2, FeedItem.ShortSubItem("sub"))
            }
        }

        // A full refresh is used because the whole list may have changed.
        notifyDataSetChanged()
    }

    /**
     * The when is exhaustive over the sealed FeedItem, so it needs no else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (newsList[position]) {
            is FeedItem.ShortSubItem -> 0
            is FeedItem.PureNews -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SubBannerViewHolder) {

            val binding = holder.binding

            // The show event fires on every bind, so rebinding on scroll reports it again.
            UpEventHelper.reportEventWithValue(
                "SubscribeBanner_MightInterest_Show",
                "From",
                holder.from
            )

            var bestProduct: SubscriptionProduct? = null
            // When no cached product info exists, the let block is skipped and the three labels
            // keep whatever visibility they already had.
            BillingClientWrapper.getCachedProductionInfo()?.let {
                val prducts = it.list
                val yearPrducts = ArrayList<SubscriptionProduct>()
                prducts.forEach { prduct ->
                    if (prduct.period == PeriodEnum.YEAR.period)
                        yearPrducts.add(prduct)
                }
                // Only the first yearly product counts. If it has a discount, the discount text
                // and tvRemoveAd are shown and tvRemoveAd1 is hidden. With no discount or no
                // yearly product, the reverse is shown.
                if (yearPrducts.isNotEmpty()) {
                    bestProduct = yearPrducts[0]
                    if (bestProduct!!.hasDiscount()) {
                        binding.tvRemoveAd1.visibility = View.GONE
                        binding.tvDiscount.text = binding.root.context.getString(
                            R.string.App_Discount_Off,
                            bestProduct!!.showOff()
                        )
                        binding.tvDiscount.visibility = View.VISIBLE
                        binding.tvRemoveAd.visibility = View.VISIBLE
                    } else {
                        binding.tvRemoveAd1.visibility = View.VISIBLE
                        binding.tvDiscount.visibility = View.GONE
                        binding.tvRemoveAd.visibility = View.GONE
                    }
                } else {
                    binding.tvRemoveAd1.visibility = View.VISIBLE
                    binding.tvDiscount.visibility = View.GONE
                    binding.tvRemoveAd.visibility = View.GONE
                }

            }

            (holder.binding.motionSub).postDelayed({
                (holder.binding.motionSub).transitionToStart()
            }, 300)

            // Both listeners are set again on each bind, so a reused holder always acts on its
            // current holder.
            NewsUiUtils.setOnDebouncedClickListener(binding.root, SubBannerClickAction(holder))

            NewsUiUtils.setOnDebouncedClickListener(
                binding.cardAction,
                SubBannerActionClick(holder)
            )


        } else if (holder is VideoItemViewHolder) {
            // The position's item is checked to be PureNews before use, so a mismatched item binds
            // nothing.
            val pureNewsItem = newsList[position]
            if (pureNewsItem is FeedItem.PureNews) {
                val news = pureNewsItem.news

                // Stores the item on the holder so the holder can read the news it currently
                // shows.
                holder.news = news
                val binding = holder.binding
                // The cover is made visible on every bind because holders are reused between rows.
                binding.ivCover.visibility = View.VISIBLE
                ImageLoader.with(binding.ivCover)
                    .load(news.imgUrl)
                    .centerCrop()
                    .transform(CenterCrop(), RoundedCorners(ScreenUtil.dp2px(12f)))
                    .into(binding.ivCover)
                binding.tvTitle.text = news.title

                NewsUiUtils.setOnDebouncedClickListener(
                    binding.tvMedia,
                    MediaTitleClickAction(holder, news)
                )
                NewsUiUtils.setOnDebouncedClickListener(
                    binding.ivMedia,
                    MediaAvatarClickAction(holder, news)
                )
                NewsUiUtils.setOnDebouncedClickListener(
                    binding.root,
                    CardClickAction(holder, news)
                )


                // If no activity is found for the context, the media views are left as they were.
                ActivityUtils.findActivity(binding.root.context)?.let {
                    // A mediaId of 0 clears mediaIconUrl. This changes the News object held in the
                    // list itself.
                    if (news.mediaId == 0) {
                        news.mediaIconUrl = ""
                    }

                    if (it is AppCompatActivity) {
                        // When isShowMediaAvatar() returns true, both the avatar and the name are
                        // hidden. Otherwise both are shown and filled by bindMedia, with the
                        // activity as its lifecycle owner.
                        if (news.isShowMediaAvatar()) {
                            binding.ivMedia.visibility = View.GONE
                            binding.tvMedia.visibility = View.GONE
                        } else {
                            binding.ivMedia.visibility = View.VISIBLE
                            binding.tvMedia.visibility = View.VISIBLE
                            binding.ivMedia.bindMedia(
                                news,
                                it as androidx.lifecycle.LifecycleOwner,
                                binding.tvMedia, 15f
                            )
                        }
                    }
                }
            }


        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 builds a news card holder.
        if (viewType == 0) {
            var binding = ItemShortVideoSubBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubBannerViewHolder(binding,from)
        } else {
            val binding = ItemShortsVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VideoItemViewHolder(
                context,
                binding,
                onFailLoadImage,
                onClickLister,
                from
            )
        }
    }

    /**
     * The count includes the inserted banner row, if there is one.
     */
    override fun getItemCount(): Int {
        return newsList.size
    }

}
