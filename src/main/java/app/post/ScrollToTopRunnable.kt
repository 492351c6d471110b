/*
 * If isScrollToTop is set, scrolls the fragment's newsList back to the first item, then calls
 * SubjectFragment.notifyScrollDone, even when the binding is null. Exceptions are only printed.
 */
package app.post

import app.binding.NewsListBinding
import com.zaldatix.android.brivobex.ui.post.SubjectFragment

class ScrollToTopRunnable(
    private val isScrollToTop: Boolean,
    private val fragment: SubjectFragment
) : Runnable {
    override fun run() {
        try {
            if (isScrollToTop) {
                val binding = fragment.binding
                binding?.newsList?.scrollToPosition(0)
            }
            SubjectFragment.notifyScrollDone(fragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
