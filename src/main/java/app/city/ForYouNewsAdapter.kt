/*
 * Binds news cards from newsList, all with one layout and one holder type, MediaViewHolder2. A
 * card whose newsId is 0 is drawn as a fixed top-news entry. Every other card shows its title, a
 * cover or placeholder, and a video or audio badge. Image loads are cleared in onViewRecycled so a
 * reused holder does not show a stale image.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import app.lifecycle.ImageLoader
import app.selnetix.TrackingEvent
import app.news.adapter.MediaViewHolder2
import app.news.adapter.NewsClickNotifier
import app.news.adapter.NewsItemClickListener
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class ForYouNewsAdapter(
    val onClickListener: (View, Any, TrackingEvent) -> Unit,
    val onFailLoadImage: (View, Any?, TrackingEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by position. It is filled from outside, and the caller must notify the
     * adapter after changing it.
     */
    val newsList = ArrayList<News>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MediaViewHolder2.
        val mediaHolder = holder as MediaViewHolder2
        val news = newsList[position]
        // newsId 0 marks the top-news entry, which has a fixed label and icon and uses
        // NewsItemClickListener instead of NewsClickNotifier.
        if (news.newsId == 0L) {
            mediaHolder.binding.labelText.text =
                mediaHolder.binding.labelText.context.getString(R.string.App_Top_News)
            // Both branches set minLines, the button and the badge visibility, because holders are
            // reused across both kinds of card.
            mediaHolder.binding.labelText.minLines = 1
            mediaHolder.binding.btnTopShow.isVisible = true
            mediaHolder.binding.ivPlayer.isVisible = false
            mediaHolder.binding.imageOne.setImageResource(R.drawable.ic_hot_push)
            mediaHolder.binding.rootLinear.setOnClickListener(
                NewsItemClickListener(
                    mediaHolder,
                    news
                )
            )
        } else {
            mediaHolder.binding.btnTopShow.isVisible = false
            mediaHolder.binding.labelText.minLines = 3
            if(news.hasCover()){
                news.isVoiceNews()
                // The cover is loaded through NewsUiUtils into both image views, and the holder's
                // onFailLoadImage is handed over for load failures.
                NewsUiUtils.loadNewsCoverImage(mediaHolder.binding.imageOne,mediaHolder.binding.imageTwo,null,news,mediaHolder.onFailLoadImage)
            }else{
                mediaHolder.binding.imageOne.setImageResource(R.drawable.small_news_loading_foryou_top)
            }
            when {
                news.isVideoNews() -> {
                    mediaHolder.binding.ivPlayer.setImageResource(R.drawable.icon_video)
                    mediaHolder.binding.ivPlayer.isVisible = true
                }
                news.isVoiceNews() -> {
                    mediaHolder.binding.ivPlayer.isVisible = true
                    // Voice news without a cover replaces the placeholder set above with the audio
                    // background.
                    if(!news.hasCover()){
                        mediaHolder.binding.imageOne.setImageResource(R.drawable.hear_background)
                    }
                    mediaHolder.binding.ivPlayer.setImageResource(
                        R.drawable.ic_audio_frequency_list
                    )
                }
                else -> mediaHolder.binding.ivPlayer.isVisible = false
            }
            mediaHolder.binding.labelText.text = news.title
            mediaHolder.binding.rootLinear.setOnClickListener(
                NewsClickNotifier(
                    mediaHolder,
                    news
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaViewHolder2(
            ItemCardBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_foryou_top_news,
                    parent,
                    false
                )
            ),
            onClickListener,onFailLoadImage
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val mediaHolder = holder as MediaViewHolder2
        // Clearing both image views stops pending loads from landing on the holder's next card. A
        // failure here is only printed.
        try {
            ImageLoader.with(mediaHolder.binding.imageOne)
                .clear(mediaHolder.binding.imageOne)
            ImageLoader.with(mediaHolder.binding.imageTwo)
                .clear(mediaHolder.binding.imageTwo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int = newsList.size
}
