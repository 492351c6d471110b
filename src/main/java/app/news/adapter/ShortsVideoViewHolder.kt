package app.news.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShortsVideoBinding
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.model.News

/**
 * Hosts the nested videoList and reports impressions for its fully visible video items.
 */
class ShortsVideoViewHolder(
    val context: Context,
    val binding: ShortsVideoBinding,
    val onFail: (
        View,
        Any?,
        TrackingEvent,
    ) -> Unit,
    val onClick: (
        View,
        Any?,
        TrackingEvent,
    ) -> Unit,
    val fromPage: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Added once per holder. Impressions are checked only when scrolling settles.
     */
    init {
        val recyclerView = binding.videoList
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchVisibleImpressions()
                }
            }

        })
    }

    /**
     * Handles only a LinearLayoutManager. Any other layout manager reports nothing.
     */
    fun dispatchVisibleImpressions(

    ) {
        val recyclerView = binding.videoList
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            for (i in first..last) {
                // Either lookup can be null for a position not currently laid out, and such
                // positions are skipped.
                val view = layoutManager.findViewByPosition(i) ?: continue
                val holder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
                // Partly visible rows are not counted here; they are checked again at the next
                // idle state.
                if (NewsUiUtils.isFullyVisible(view)) {
                    // Only VideoItemViewHolder supplies news. Other holders give an empty list and
                    // report nothing.
                    val list: List<News?> = when (holder) {
                        is VideoItemViewHolder -> listOf(holder.news)
                        else -> emptyList()
                    }
                    for (n in list){
                        if (n != null){
                            // Posted so the work runs after the scroll callback returns. An item
                            // still fully visible is reported again on every idle state.
                            recyclerView.post(
                                com.google.firebase.crashlytics.internal.common.VideoShowReportRunnable(
                                    this,
                                    n,
                                    2,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
