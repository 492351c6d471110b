/*
 * After each global layout, until visibleFlag is set, this checks the content list's visible
 * items. It shows the scrollbar when the list can still scroll down and otherwise hides it.
 */
package app.news.detail

import android.view.View
import android.view.ViewTreeObserver
import app.binding.NewsContentFragmentBinding

/**
 * 布局完成后，列表可以继续滚动时才显示滚动条
 */
class ScrollbarLayoutListener(val detail: NewsContentFragment, val viewBinding: NewsContentFragmentBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (detail.visibleFlag) {
            return
        }
        viewBinding.listContent.canScrollVertically(1)
        viewBinding.listContent.canScrollVertically(1)
        detail.checkVisibleItems(viewBinding.listContent, 0)
        if (viewBinding.listContent.canScrollVertically(1)) {
            // Once the flag is set, later layouts return early, so the scrollbar stays visible.
            detail.visibleFlag = true
            viewBinding.scrollbar.visibility = View.VISIBLE
        } else {
            viewBinding.scrollbar.visibility = View.INVISIBLE
        }
    }
}
