/*
 * Expands the web content to full page on click, only while the container is not yet expanded. It
 * switches the web view to full-page mode, hides the see-full button and the cover, and moves the
 * reader's scroll offset from the outer container into the web view.
 */
package app.news.detail

import android.view.View
import app.binding.FragmentNewsWebContentBinding

class SeeFullPageClickAction(
    private val fragment: NewsContentWebFragment,
    private val binding: FragmentNewsWebContentBinding
) : (View) -> Unit {

    override fun invoke(view: View) {
        val self = fragment
        val contentBinding = binding
        self.run {
            if (!contentBinding.nestedContainer.isExpanded) {
                app.util.UpEventHelper.reportSimpleEvent("WebDetail_See_Full")
                contentBinding.webView.fullPageMode = true
                contentBinding.tvSeeFullPage.visibility = View.GONE
                contentBinding.viewCover.visibility = View.GONE
                self.heightSyncEnabled = true

                val nestedScrollingWebView = contentBinding.webView
                var height = self.contentHeight

                // 仅在 contentHeight 有效且大于当前 maxHeight 时扩大上限
                val maxHeight = nestedScrollingWebView.maxHeight
                // Example: a contentHeight of 0 or 3000 against a maxHeight of 4000 keeps 4000,
                // while 5000 raises it.
                if (height > 0 && height > maxHeight) {
                    nestedScrollingWebView.maxHeight = height
                }

                // see full page后，尽量保持原先的scrollY不变
                scrollDepth = contentBinding.nestedContainer.scrollY
                pendingReport2 = true
                contentBinding.nestedContainer.getScroller().abortAnimation()
                // Resetting the container to the top and then scrolling the web view by the saved
                // scrollY keeps the same content in view.
                contentBinding.nestedContainer.scrollTo(0, 0)
                // scrollTo 之后再次停止 Scroller
                contentBinding.nestedContainer.getScroller().abortAnimation()
                nestedScrollingWebView.scrollTo(0, self.scrollDepth)
            }
        }
    }
}
