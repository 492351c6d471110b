/*
 * Scroll listener that rechecks which list items are visible, but only while the web view has a
 * visible area on screen.
 */
package app.news.detail

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.binding.FragmentNewsWebContentBinding

/**
 * 监听滚动变化，视图可见时检查列表中的可见 item。
 */
class ScrollVisibilityListener(
    private val viewBinding: FragmentNewsWebContentBinding,
    private val detailFragment: NewsContentWebFragment,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scrollBounds = Rect()
        // getGlobalVisibleRect returns false when the web view is fully off screen, so scrolling
        // then triggers no check.
        if (viewBinding.webView.getGlobalVisibleRect(scrollBounds)) {
            detailFragment.checkVisibleItems(viewBinding.listContent, scrolled = true)
        }
    }
}
