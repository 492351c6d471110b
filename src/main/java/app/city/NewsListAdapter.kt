/*
 * Shows a list of News items in a RecyclerView using two card layouts. getItemViewType reads each
 * item's objType, onCreateViewHolder turns type 1 into a news card holder and any other type into
 * an election post holder, and onBindViewHolder hands the item to whichever holder it receives.
 * The click and image-failure callbacks go straight to the holders.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.ElectionPostBinding
import app.binding.NewsCardBinding
import app.election.detail.ElectionPostViewHolder
import app.selnetix.TrackingEvent
import app.news.adapter.PostCardViewHolder

import com.zaldatix.android.brivobex.model.News

import kotlin.Unit

class NewsListAdapter(
    val context: Context,
    val onClickLister: (view: View?, data: Any?, trackingEvent: TrackingEvent) -> Unit,
    val onFailLoadImage: (view: View?, data: Any?, trackingEvent: TrackingEvent) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_NEWS = 1
    }

    /**
     * Every entry must be a News, because getItemViewType and binding both cast it. Callers change
     * this list directly and must notify the adapter themselves.
     */
    val items = ArrayList<Any>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is PostCardViewHolder -> {
                holder.bindNews(position, items[position] as News, false)
            }
            is ElectionPostViewHolder -> {
                holder.bind(items[position] as News)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NEWS -> {
                val binding = NewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PostCardViewHolder(context, binding, onClickLister, onFailLoadImage, false)
            }
            else -> {
                // Inflated with the adapter's context rather than the parent's, unlike the news
                // card.
                val binding = ElectionPostBinding.inflate(LayoutInflater.from(context), parent, false)
                ElectionPostViewHolder(binding, onClickLister, false)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return (items[position] as News).objType
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
