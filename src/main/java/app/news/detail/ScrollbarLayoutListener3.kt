/*
 * Checks the content list on each global layout until it is first found to be scrollable. It
 * checks the visible items, then shows the scrollbar if content extends below the viewport and
 * hides it otherwise.
 */
package app.news.detail

import android.view.View
import android.view.ViewTreeObserver
import app.binding.NewsContentFragmentBinding

class ScrollbarLayoutListener3(
    private val fragment: NewsContentHtmlFragment,
    private val viewBinding: NewsContentFragmentBinding
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!fragment.visibleFlag) {
            viewBinding.listContent.canScrollVertically(1)
            viewBinding.listContent.canScrollVertically(1)
            fragment.checkVisibleItems(
                viewBinding.listContent,
                0
            )
            // canScrollVertically(1) is true when more content lies below. Setting visibleFlag
            // then stops this check on later layouts.
            if (viewBinding.listContent.canScrollVertically(1)) {
                fragment.visibleFlag = true
                viewBinding.scrollbar.visibility = View.VISIBLE
            } else {
                viewBinding.scrollbar.visibility = View.INVISIBLE
            }
        }
    }
}
