/*
 * Watches a RecyclerView's scrolling to request more pages, show a back-to-top view, and post one
 * RefreshResetEvent per scroll gesture. onScrolled adds up the vertical offset and calls
 * onLoadMore when the end of the loaded items comes near the viewport. onScrollStateChanged clears
 * the per-gesture flags when scrolling stops, and shows backToTopView once the offset reaches two
 * screen heights. The loading and previousItemCount fields stop onLoadMore from firing on every
 * scroll event while a page is pending. Call reset when the list is reloaded from the start.
 */
package app.city

import android.graphics.Point
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.EventBusHolder
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.RefreshResetEvent

open class LoadMoreScrollListener(
    val fromTag: String,
    val onLoadMore: () -> Unit,
    val backToTopView: View? = null,
) : RecyclerView.OnScrollListener() {

    /**
     * Only the height is used. If reading the display metrics throws, the height falls back to
     * 1920 pixels.
     */
    val screenHeight: Int =
        Point().let { p ->
            val context = NewsApplication.getAppContext()
            try {
                context.resources.displayMetrics.let {
                    p.x = it.widthPixels
                    p.y = it.heightPixels
                }
            } catch (e: Exception) {
                p.x = 1080
                p.y = 1920
            }
            p.y
        }
    /**
     * Running sum of dy since construction or the last reset; scrolling up makes dy negative and
     * lowers the sum.
     */
    var scrollOffset = 0
    var scrollEventSent = false

    var previousItemCount = 0
    val visibleThreshold = 5
    var loading = true
    /**
     * Set from outside. When it is true, the threshold check still sets loading but skips
     * onLoadMore; null counts as false.
     */
    var isFetchingPage: Boolean? = null
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollEventSent = false
            loading = false

            if (screenHeight > 0) {
                val backToTopViewCopy = backToTopView
                if (backToTopViewCopy != null && (backToTopViewCopy.visibility == View.GONE
                    || backToTopViewCopy.visibility == View.INVISIBLE)
                ) {
                    // For example, on a 1920-pixel screen the view appears once the list has been
                    // scrolled at least 3840 pixels down.
                    if (scrollOffset >= screenHeight * 2) {
                        UpEventHelper.reportEventWithValue("Back_Top_Show", "From", fromTag)
                        backToTopViewCopy.visibility = View.VISIBLE
                        backToTopViewCopy.animate().alpha(1f).setDuration(200).start()
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollOffset += dy

        val layoutManager = recyclerView.layoutManager
        // Posts only on downward scrolls, and at most once until the idle state clears
        // scrollEventSent.
        if (dy > 0 && !scrollEventSent) {
            val event = RefreshResetEvent()
            EventBusHolder.instance.getEventBus()
                ?.post(false, RefreshResetEvent::class.java.name, event)
            scrollEventSent = true
        }

        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        val bottm = backToTopView
        // Makes the view invisible rather than gone when the first item shows again. The next idle
        // state shows it again only if scrollOffset is still at least two screens.
        if (bottm != null && firstVisibleItemPosition == 0 && bottm.visibility == View.VISIBLE) {
            bottm.visibility = View.INVISIBLE
        }

        if (loading && totalItemCount > previousItemCount) {
            loading = false
            previousItemCount = totalItemCount
        }

        // An empty list resets previousItemCount, so the next load that adds items counts as
        // growth.
        if (totalItemCount == 0 && visibleItemCount == 0) {
            previousItemCount = 0
            return
        }

        // Example: with 40 items, the first visible at position 28 and 8 children on screen, 40 -
        // 28 = 12 is less than 8 + 5 = 13, so the next page is requested.
        if (!loading && totalItemCount - firstVisibleItemPosition < visibleItemCount + visibleThreshold) {
            if (isFetchingPage == null || isFetchingPage == false) {
                onLoadMore.invoke()
            }
            loading = true
        }
    }

    fun reset() {
        loading = false
        scrollEventSent = false
        previousItemCount = 0
        scrollOffset = 0
    }
}
