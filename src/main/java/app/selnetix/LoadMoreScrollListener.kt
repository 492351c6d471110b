/*
 * Scroll listener that enables pull-to-refresh only at the list top and asks the paged view model
 * to load the next page as the end nears. Subclasses supply the SwipeRefreshLayout and view model,
 * and threshold sets how early loading starts.
 */
package app.selnetix

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * threshold is mutable, so the trigger distance can change while the listener stays attached.
 */
abstract class LoadMoreScrollListener(
    private val layoutManager: RecyclerView.LayoutManager?,
    var threshold: Int,
) : RecyclerView.OnScrollListener() {

    abstract val refreshLayout: SwipeRefreshLayout
    abstract val pagedViewModel: PagedViewModel<*>?

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val canScrollUp = recyclerView.canScrollVertically(-1)
        // Refresh works only when the list cannot scroll further up, which is the top of the list.
        refreshLayout.isEnabled = !canScrollUp
        layoutManager?.run {
            val visibleItemCount = childCount
            val totalItemCount = itemCount
            // Layout managers other than these three return without loading.
            val lastVisibleItemPosition = when (this) {
                is GridLayoutManager -> findLastVisibleItemPosition()
                is LinearLayoutManager -> findLastVisibleItemPosition()
                is StaggeredGridLayoutManager -> {
                    val positions = findLastVisibleItemPositions(null)
                    positions.maxOrNull() ?: positions[0]
                }
                else -> return
            }
            pagedViewModel?.checkLoading()
            // A null view model counts as having more data, but the later loadData call is also
            // skipped.
            val hasMore = pagedViewModel?.hasMore ?: true
            val loading = hasMore && pagedViewModel?.checkLoading() == true
            if (!hasMore || loading) {
                logger.log("not load more is last or loading")
                return
            }
            // Example: 5 visible + last position 14 + threshold 2 = 21 ≥ 20 total, so loading
            // starts; with 30 total it does not.
            if (visibleItemCount + lastVisibleItemPosition + threshold >= totalItemCount) {
                logger.log("load more condition match visibleItemCount $visibleItemCount + lastVisibleItemPosition $lastVisibleItemPosition + threshold $threshold >= totalItemCount $totalItemCount")
                pagedViewModel?.loadData()
            } else {
                logger.log("condition not match visibleItemCount $visibleItemCount + lastVisibleItemPosition $lastVisibleItemPosition + threshold $threshold < totalItemCount $totalItemCount")
            }
        }
    }

    /**
     * Every log call does nothing.
     */
    companion object logger {
        // 调试日志，当前不输出
        fun log(msg: String) {
        }
    }
}
