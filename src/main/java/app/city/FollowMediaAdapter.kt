/*
 * Shows a row of followed media: one cell per entry in followItem.medias plus one trailing cell.
 * getItemViewType decides which kind of trailing cell to use, onCreateViewHolder inflates the
 * layout for that type, and onBindViewHolder fills each cell by checking the holder's class. Every
 * cell is sized from the holder's parentWidth so that five fit in the width left after 36dp. Its
 * inner image or info block is a square at 70% of the cell width. The constructor's
 * onClickListener is passed to every holder.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFollowTopMediaBinding
import app.binding.ItemFollowTopMediaDiscoverBinding
import app.binding.ItemFollowTopMediaLastBinding
import app.follow.FollowDiscoverClickListener
import app.follow.FollowLastClickListener
import app.follow.FollowMediaDiscoverViewHolder
import app.follow.FollowMediaLastViewHolder
import app.follow.FollowMediaViewHolder
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.news.adapter.FollowMediaClickListener
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel

class FollowMediaAdapter(
    val onClickListener: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source of every cell; null means an empty list. Assigning it does not notify the adapter, so
     * the caller has to request a refresh after changing it.
     */
    var followItem: NewsModel.FollowMediaItem? = null
    
    override fun getItemCount(): Int {
        // One cell per media plus the trailing cell: 3 medias give 4 items, while a null
        // followItem gives 0 and no trailing cell.
        return followItem?.medias?.size?.plus(1) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val followItem = followItem?:return 1
        // The trailing cell is type 3 (discover) only when both the number of medias and num are
        // at most 4; otherwise it is type 2, which shows a remaining count. Example: 3 medias with
        // num 3 give types 1,1,1,3; 4 medias with num 9 give 1,1,1,1,2; 6 medias always end with
        // 2.
        if(followItem.medias.size <=4){
            if(followItem.num<=4){
                if(position<followItem.medias.size){
                    return 1
                }else{
                    return 3
                }
            }else{
                if(position<followItem.medias.size){
                    return 1
                }else{
                    return 2
                }
            }
        }else{
            if(position<followItem.medias.size){
                return 1
            }else{
                return 2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowMediaLastViewHolder) {
            followItem?.run {
                // This is the count beyond the first four, shown as "+N", so num 9 shows "+5".
                // This local shadows the num property of followItem.
                val num = num - 4
                val layoutParams = holder.binding.contentLayout.layoutParams
                // Five cells share the parent width minus 36dp. If that remainder is 1000px, each
                // cell is 200px wide and the cover below becomes 140px square. Reassigning
                // layoutParams makes the view apply the new width.
                layoutParams.width = ((holder.parentWidth - NewsUiUtils.dpToPx(36)) / 5).toInt()
                holder.binding.contentLayout.layoutParams = layoutParams
                // A failure while configuring the ticker is only printed, so the cover sizing and
                // click listener below are still applied.
                try {
                    holder.binding.tickerView.apply {
                        animationDelay = 500
                        animationDuration = 1500
                        typeface= ResourcesCompat.getFont(holder.binding.cardView.context, R.font.barlow_condensed)
                        text = "+${num}"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                holder.binding.coverImage.layoutParams.apply {
                    this.width = (layoutParams.width * 0.7).toInt()
                    this.height = (layoutParams.width * 0.7).toInt()
                    holder.binding.coverImage.layoutParams = this
                }

                holder.binding.cardView.setOnClickListener(FollowLastClickListener(holder, 0))
            }

        } else if (holder is FollowMediaDiscoverViewHolder) {
            val layoutParams = holder.binding.contentLayout.layoutParams
            layoutParams.width = ((holder.parentWidth- NewsUiUtils.dpToPx(36)) / 5).toInt()
            holder.binding.contentLayout.layoutParams = layoutParams

            holder.binding.infoLayout.layoutParams.apply {
                this.width = (layoutParams.width * 0.7).toInt()
                this.height = (layoutParams.width * 0.7).toInt()
                holder.binding.infoLayout.layoutParams = this
            }

            NewsUiUtils.setOnDebouncedClickListener(holder.binding.root, FollowDiscoverClickListener(holder))
        } else if( holder is FollowMediaViewHolder) {
            followItem?.run {
                // Indexing holds only while followItem is unchanged since the types were computed,
                // because type 1 is returned just for positions below medias.size.
                val itemData = medias[position]
                holder.apply {
                    val layoutParams = binding.contentLayout.layoutParams
                    layoutParams.width = ((parentWidth - NewsUiUtils.dpToPx(36)) / 5).toInt()
                    binding.contentLayout.layoutParams = layoutParams

                    binding.image.layoutParams.apply {
                        this.width = (layoutParams.width * 0.7).toInt()
                        this.height = (layoutParams.width * 0.7).toInt()
                        binding.image.layoutParams = this
                    }
                }
                holder.binding.text.text = itemData.mediaName

                ImageLoader.with(holder.binding.image).load(itemData.iconUrl).applyDefaultOptions().into(holder.binding.image)
                holder.binding.card.setOnClickListener(FollowMediaClickListener(holder, itemData, 1))
            }

        }
    }

    /**
     * Maps the types from getItemViewType to layouts. Type 2 is the remaining-count cell, type 3
     * is the discover cell, and any other value, including 1, is the regular media cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> return FollowMediaLastViewHolder(
                ItemFollowTopMediaLastBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_follow_top_media_last,
                        parent,
                        false
                    )
                ),
                onClickListener
            )

            3 -> return  FollowMediaDiscoverViewHolder(
                ItemFollowTopMediaDiscoverBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_follow_top_media_discover,
                        parent,
                        false
                    )
                ),
                onClickListener
            )

            else -> return FollowMediaViewHolder(ItemFollowTopMediaBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_follow_top_media, parent, false)),onClickListener)
        }
    }
}
