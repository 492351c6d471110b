/*
 * Holder for a titled list whose inner RecyclerView reports fully visible news cards each time
 * scrolling comes to rest. The scroll listener added in init calls reportVisibleNews on the idle
 * state. That method walks the visible range and keeps only items drawn entirely on screen. For
 * each NewsCardHolder's news it posts a NewsVisibleTask onto the recycler's message queue.
 */
package app.news.holder

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitledListBinding
import app.selnetix.TrackingEvent
import app.task.NewsVisibleTask

class NewsListViewHolder(
    private val context: FragmentActivity,
    private val binding: TitledListBinding,
    private val onFailLoadImage: (View, Any, TrackingEvent) -> Unit,
    private val onClickLister: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val SCROLL_STATE_IDLE = RecyclerView.SCROLL_STATE_IDLE
    }

    init {
        binding.listRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    reportVisibleNews()
                }
            }
        })
    }

    fun reportVisibleNews() {
        val recyclerView = binding.listRecycler
        val layoutManager = recyclerView.layoutManager
        // Other layout managers report nothing, since the visible-range lookups below belong to
        // LinearLayoutManager.
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // With no visible items both positions are RecyclerView.NO_POSITION (-1), so the loop
            // runs once for -1 and exits through the null view check.
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val visibleView: View = layoutManager.findViewByPosition(i) ?: continue
                val holder: RecyclerView.ViewHolder =
                    recyclerView.findViewHolderForAdapterPosition(i) ?: continue
                val visibleRect = Rect()
                val isFullyVisible: Boolean
                // Full visibility means the clipped global rect matches the view size: a 400 px
                // tall card showing only 300 px yields a 300 px rect and is skipped.
                isFullyVisible = visibleView.getGlobalVisibleRect(visibleRect) && visibleView.width == visibleRect.right - visibleRect.left && visibleView.height == visibleRect.bottom - visibleRect.top

                if (isFullyVisible) {
                    val newsList = if (holder is NewsCardHolder) {
                        listOf(holder.news)
                    } else {
                        emptyList()
                    }
                    for (news in newsList) {
                        if (news != null) {
                            // Posting defers the task to the view's message queue; cards still
                            // fully visible after a later idle scroll are posted again.
                            recyclerView.post(NewsVisibleTask(news, 7))
                        }
                    }
                }
            }
        }
    }
}
