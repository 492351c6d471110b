/*
 * Binds ranked trending entries into DailyTrendingItemBinding rows. Each row shows a keyword, a
 * one-based rank and the linked news title; when the news is missing, a fallback string is shown
 * in a muted color. Row clicks go to a TrendingClickListener built from the holder, news and info.
 * The click callback is handed to each ClickableViewHolder on creation.
 */
package app.cards

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.binding.DailyTrendingItemBinding
import app.selnetix.TrackingEvent
import app.news.adapter.TrendingClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.TimeTrendingNewsInfo

class TrendsAdapter(
    val list: List<TimeTrendingNewsInfo>,
    val onClickLister: ((View, Any, TrackingEvent) -> Unit)
) :
    RecyclerView.Adapter<ClickableViewHolder>() {

    override fun onBindViewHolder(holder: ClickableViewHolder, position: Int) {
        val info = list[position]
        val news = info.news
        holder.binding.run {
            tvKeyword.text = info.keywordString
            // Always hidden in this adapter.
            tvHot1.isGone = true
            // Both branches set a color because recycled rows would otherwise keep the last one.
            if (news == null) {
                tvTitle.setTextColor(androidx.core.content.ContextCompat.getColor(tvTitle.context, R.color.c5))
            } else {
                tvTitle.setTextColor(androidx.core.content.ContextCompat.getColor(tvTitle.context, R.color.t1))
            }
            tvTitle.text = news?.title
                ?: tvTitle.context.getString(com.zaldatix.android.brivobex.R.string.App_ViewHideNews)
            // Position is zero-based, so position 0 shows "1.".
            tvRank.text = "${position + 1}."
            layoutItem.setOnClickListener(
                TrendingClickListener(
                    holder,
                    news,
                    info,
                    1
                )
            )
            // The first three ranks each get their own color and every later rank shares one; a
            // branch runs for every position, so recycled rows never keep an old color.
            when (position) {
                0 -> {
                    tvRank.setTextColor(Color.parseColor("#F0483F"))
                }
                1 -> {
                    tvRank.setTextColor(Color.parseColor("#F47D49"))
                }
                2 -> {
                    tvRank.setTextColor(Color.parseColor("#FFC224"))
                }
                else -> {
                    tvRank.setTextColor(Color.parseColor("#00A7E6"))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClickableViewHolder {
        // onClickLister is given to each holder as it is created.
        return ClickableViewHolder(
            DailyTrendingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            ),
            onClickLister
        )
    }

    override fun getItemCount() = list.size
}
