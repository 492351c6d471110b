/*
 * Reports exposure of the visible rows each time a list scroll comes to rest, passing the first
 * and last visible positions and the layout manager to the fragment.
 */
package news.top

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VisibleItemsScrollListener(
    private val fragment: TopNewsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Layout managers other than LinearLayoutManager and its subclasses report nothing.
            // The positions can be NO_POSITION (-1) when no item is visible.
            when (val lm = recyclerView.layoutManager) {
                is LinearLayoutManager -> {
                    fragment.reportExposure(
                        recyclerView,
                        lm.findFirstVisibleItemPosition(),
                        lm.findLastVisibleItemPosition(),
                        lm
                    )
                }
            }
        }
    }
}
