/*
 * Fills the push history list with three kinds of rows: a latest-record notice, a recommend-news
 * notice with a switch, and pushed news items. getItemViewType maps each item's class to 0,
 * typeNotice or typeNews, and onCreateViewHolder builds the holder for that number.
 * onBindViewHolder then fills rows by checking the holder's class rather than the view type. The
 * rows live in newsList, exposed unchanged through items, and image loads on news rows are cleared
 * when a row is recycled.
 */
package app.city

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHistoryPushNewsBinding
import app.binding.NewsNoticeItemBinding
import app.binding.TextItemBinding
import com.zaldatix.android.brivobex.R
import app.news.adapter.SmallNewsViewHolder
import app.lifecycle.ImageLoader
import app.news.holder.NoticeHolder
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils.loadNewsCoverImage
import java.util.regex.Pattern

class PushHistoryAdapter(onClickLister: (View, Any?, TrackingEvent?) -> Unit, onFailLoadImage: (View, Any?, TrackingEvent?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val onClickListener = onClickLister
    private val onFailLoadImage = onFailLoadImage

    /**
     * Mutable and public: callers fill or replace it and must notify the adapter themselves, since
     * nothing here calls notify.
     */
    var newsList = arrayListOf<PushHistoryItem>()

    /** The rows, as the push news screen fills them. */
    val items: ArrayList<PushHistoryItem> get() = newsList

    /**
     * View type 0 is used directly for LatestRecordNotice rows, alongside these two values.
     */
    private val typeNews = 1
    private val typeNotice = 2

    override fun getItemViewType(position: Int): Int {
        return when {
            // Any item that is neither notice kind, including PushNewsNotice, gets typeNews.
            newsList[position] is FeedNotice.LatestRecordNotice -> 0
            newsList[position] is FeedNotice.RecommendNewsNotice -> typeNotice
            else -> typeNews
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingHolder) {
            val binding = holder.binding
            binding.tip.text = binding.root.context.getString(R.string.App_History_Notice_Record)
        }
        // A news holder is only filled when its item is a PushNewsNotice.
        if (holder is SmallNewsViewHolder) {
            if (newsList[position] is FeedNotice.PushNewsNotice) {
                val news = (newsList[position] as FeedNotice.PushNewsNotice).news
                val smallNewsVH = holder
                smallNewsVH.binding.newsImageSmall.let {
                    val isRead = news.isRead
                    // An isRead value of exactly 1 counts as read and clears the highlight; any
                    // other value paints the row with c5_7.
                    if (isRead == 1) {
                        smallNewsVH.binding.viewSmall.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        smallNewsVH.binding.viewSmall.setBackgroundColor(
                            ContextCompat.getColor(
                                smallNewsVH.context,
                                R.color.c5_7
                            )
                        )
                    }

                    // With a cover, the image view is shown and the text block hidden; without one
                    // the two swap, so each bind sets both.
                    if (news.hasCover()) {
                        it.visibility = View.VISIBLE
                        smallNewsVH.binding.llSmallContent.visibility = View.GONE
                        loadNewsCoverImage(
                            it,
                            smallNewsVH.binding.newsImageSmallTop,
                            null,
                            news,
                            smallNewsVH.onFailLoadImage
                        )
                    } else {
                        it.visibility = View.GONE
                        smallNewsVH.binding.llSmallContent.visibility = View.VISIBLE
                        // Line breaks are dropped unless nothing would be left
                        var content = news.content
                        if (content != null) {
                            var stripped = ""
                            // The CRLF pair is tried first, so it counts as one match. For
                            // example, Hello followed by a line break and then world becomes
                            // Helloworld. If there is no line break, stripped stays empty and the
                            // text is kept as is, and a body made only of line breaks also keeps
                            // its original text.
                            val matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
                            if (matcher.find()) {
                                stripped = matcher.replaceAll("")
                            }
                            if (stripped.isNotEmpty()) {
                                content = stripped
                            }
                        } else {
                            // A null body shows as empty text.
                            content = ""
                        }
                        smallNewsVH.binding.tvSmallContent.text = content
                    }
                }
                smallNewsVH.binding.tvSmallMedia.text = news.mediaName
                smallNewsVH.binding.newsTitleSmall.let {
                    it.text = news.title
                    it.tag = news.id
                }
                smallNewsVH.bindEngagement(news)
                // The click handler is rebuilt on each bind so that it carries the current news
                // item.
                smallNewsVH.binding.root.setOnClickListener(
                    ActionClickListener(
                        news,
                        smallNewsVH,
                        1
                    )
                )
            }
        }

        // Notice rows rebind the switch and set a fixed description string every time.
        if (holder is NoticeHolder) {
            holder.bindSwitch()
            holder.binding.descriptionText.text =
                holder.binding.root.context.getString(R.string.App_Notification_NewTip21)
        }
    }

    /**
     * Layouts are inflated without attaching to parent. View type 0 gets a plain text binding with
     * no click callback, while the other two holders share onClickListener, and news holders also
     * get onFailLoadImage.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val itemView: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_latest_record,
                    parent,
                    false
                )
                return BindingHolder(
                    TextItemBinding.bind(
                        itemView
                    )
                )
            }

            typeNotice -> {
                val binding = NewsNoticeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NoticeHolder(binding, onClickListener)
            }

            else -> {
                val itemView: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_history_push_news,
                    parent,
                    false
                )
                return SmallNewsViewHolder(
                    parent.context,
                    ItemHistoryPushNewsBinding.bind(itemView),
                    onClickListener,
                    onFailLoadImage
                )
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Clearing both image views stops a pending load from landing in a reused row; any
        // exception is printed and swallowed so recycling goes on.
        if (holder is SmallNewsViewHolder) {
            try {
                ImageLoader.with(holder.binding.newsImageSmall).clear(holder.binding.newsImageSmall)
                ImageLoader.with(holder.binding.newsImageSmallTop).clear(holder.binding.newsImageSmallTop)
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int {
        return newsList.size
    }

}
