/*
 * Tracks the fragment's content list while it scrolls, writing results into
 * NewsContentHtmlFragment's fields. onScrolled adds each dy to the shared scrolledY and, from the
 * list height and the heights of rows 0 and 1, raises readProgress. onScrollStateChanged records
 * the visible range. When scrolling stops, it reports visible items and reacts to offsets past one
 * or two page heights. On any state change at the top, it calls onListAtTop.
 */
package app.news.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import app.binding.NewsContentFragmentBinding
import kotlin.jvm.internal.Ref
import kotlin.math.round
import app.util.UpEventHelper

class ScrollTrackingListener(
    private val scrolledY: Ref.IntRef,
    private val fragment: NewsContentHtmlFragment,
    private val binding: NewsContentFragmentBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val lm = recyclerView.layoutManager
        if (lm is LinearLayoutManager) {
            val firstVisible = lm.findFirstVisibleItemPosition()
            val lastVisible = lm.findLastVisibleItemPosition()
            fragment.firstVisible = firstVisible
            fragment.lastVisible = lastVisible

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Visible items are reported only when scrolling comes to rest.
                fragment.reportVisibleItems(recyclerView, fragment.firstVisible, fragment.lastVisible, lm)
            }
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A pageHeight of 0 skips every page-based action.
            if (fragment.pageHeight != 0) {
                val contentBinding = fragment.binding
                if (contentBinding != null) {
                    val currentScrollY = contentBinding.listContent.computeVerticalScrollOffset()

                    // With pageHeight 1000, an offset of 2100 triggers both this and the
                    // back-to-top button, while 1500 triggers only this.
                    if (currentScrollY >= fragment.pageHeight) {
                        fragment.onScrolledPastPage()
                    }

                    if (currentScrollY >= fragment.pageHeight * 2) {
                        val activity = fragment.activity
                        if (activity is NewsDetailActivity) {
                            val vb = activity.binding
                            val view = vb.actionTop
                            // The event is logged and the fade-in starts only while the button is
                            // hidden.
                            if (view.visibility == View.GONE) {
                                UpEventHelper.logEvent("Back_Top_Show", "From", "NewsDetails")
                                vb.actionTop.visibility = View.VISIBLE
                                vb.actionTop.animate().alpha(1f).setDuration(200L).start()
                            }
                        }
                    }
                }

                if (!fragment.bottomTipDone && fragment.topReached) {
                    val n = fragment.lastNews
                    if (n != null) {
                        fragment.showBottomDialog(n)
                    }
                }
            }

            fragment.checkVisibleItems(recyclerView, scrolledY.element)
        }

        // Checked on every state change, not only at idle.
        if (!binding.listContent.canScrollVertically(-1)) {
            fragment.onListAtTop()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolledY.apply {
            element += dy
        }

        fragment.checkVisibleItems(recyclerView, scrolledY.element)
        fragment.reportFeedItems(recyclerView)

        val lm = (recyclerView.layoutManager as? LinearLayoutManager) ?: return

        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()

        for (i in firstVisible..lastVisible) {
            val v = lm.findViewByPosition(i)
            when (i) {
                0 -> {
                    fragment.firstItemHeight = v?.height ?: 0
                }

                1 -> {
                    fragment.secondItemHeight = v?.height ?: 0
                }
            }
        }

        // Until both rows 0 and 1 have been measured, progress stays unchanged.
        if (fragment.firstItemHeight == 0 || fragment.secondItemHeight == 0) return

        // Example: list height 1600, scrolledY 800, rows 1200 and 1800 give round(2400 × 100 /
        // 3000) = 80. The result is capped at 100.
        val visibleMax = recyclerView.height + scrolledY.element
        val total = fragment.firstItemHeight + fragment.secondItemHeight
        val pct = round((visibleMax * 100.0) / total).toInt().let {
            if (it > 100) 100 else it
        }

        // Only a higher value is stored, so scrolling back up never lowers readProgress.
        if (fragment.readProgress < pct) {
            fragment.readProgress = pct
        }
    }
}
