/*
 * Binds daily trending entries to RecyclerView rows. Each row shows the entry's keywords, its heat
 * text, the title of the linked news and a one-based rank number. Holders are created with the
 * adapter's click callback. Binding stores the row's news in the holder and attaches a
 * TrendClickListener built from holder, news and entry.
 */
package app.cards

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.DailyTrendingItemBinding
import app.selnetix.TrackingEvent
import app.news.adapter.TrendClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo

class DailyTrendingAdapter(
    items: List<DailyTrendingNewsInfo>,
    onClickLister: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.Adapter<DailyTrendingViewHolder>() {

    private val items: List<DailyTrendingNewsInfo> = items
    /**
     * Handed to every holder in onCreateViewHolder, so all rows share this one callback.
     */
    val onItemClick = onClickLister

    override fun onBindViewHolder(holder: DailyTrendingViewHolder, position: Int) {
        val info = items[position]
        holder.binding.run {
            val news = info.getNews()
            // When getNews returns null, this list holds a single null element rather than being
            // empty.
            holder.items = listOf(news)
            title.text = info.keywords?:""
            description.text = info.formatHot()
            // Entries without news show a fallback string resource in colour c5 instead of a title
            // in t1.
            sourceTV.text = news?.title ?: sourceTV.context.getString(R.string.App_ViewHideNews)
            if (news == null) {
                sourceTV.setTextColor(ContextCompat.getColor(sourceTV.context,R.color.c5))
            } else {
                sourceTV.setTextColor(ContextCompat.getColor(sourceTV.context,R.color.t1))
            }
            // Rank is position plus one, so position 0 shows "1.".
            tvNum.text = "${position+1}."
            itemLayout.setOnClickListener(TrendClickListener(holder, news, info, 1))

            // The first three ranks each get their own colour. Position 3 and every later row
            // share the else colour.
            when(position) {
                0 -> {
                    tvNum.setTextColor(Color.parseColor("#F0483F"))
                }
                1 -> {
                    tvNum.setTextColor(Color.parseColor("#F47D49"))
                }
                2 -> {
                    tvNum.setTextColor(Color.parseColor("#FFC224"))
                }
                else -> {
                    tvNum.setTextColor(Color.parseColor("#00A7E6"))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyTrendingViewHolder {
        return DailyTrendingViewHolder(
            DailyTrendingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
