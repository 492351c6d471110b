/*
 * Layout listener that works only until the fragment's visibleFlag is set. On each layout pass it
 * checks visible items, then shows the scrollbar if the list can still scroll down and hides it
 * otherwise.
 */
package app.news.detail

import android.view.View
import android.view.ViewTreeObserver
import app.binding.FragmentNewsWebContentBinding

/**
 * 监听布局变化，检查可见 item，并根据列表能否继续滚动显示或隐藏滚动条。
 */
class ScrollbarLayoutListener2(
    private val detailFragment: NewsContentWebFragment,
    private val viewBinding: FragmentNewsWebContentBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (detailFragment.visibleFlag) {
            return
        }

        viewBinding.listContent.canScrollVertically(1)
        viewBinding.listContent.canScrollVertically(1)
        detailFragment.checkVisibleItems(viewBinding.listContent, 0)
        val canRecyclerViewScrollInY = viewBinding.listContent.canScrollVertically(1)
        // visibleFlag is set only when scrolling down is possible, so later layouts return early
        // and the scrollbar stays visible. A list that never overflows is checked again on every
        // layout.
        if (canRecyclerViewScrollInY) {
            detailFragment.visibleFlag = true
            viewBinding.scrollbar.visibility = View.VISIBLE
        } else {
            viewBinding.scrollbar.visibility = View.INVISIBLE
        }
    }
}
