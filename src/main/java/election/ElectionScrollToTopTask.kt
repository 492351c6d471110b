/*
 * Scroll-to-top Runnable for ElectionSingleCandidateFragment. It does nothing unless shouldScroll
 * is true; otherwise it scrolls newsList to position 0, printing and swallowing any exception.
 */
package election

import com.zaldatix.android.brivobex.ui.election.ElectionSingleCandidateFragment

class ElectionScrollToTopTask(private val shouldScroll: Boolean, private val fragment: ElectionSingleCandidateFragment) :
    Runnable {
    override fun run() {
        if (shouldScroll) {
            try {
                val binding = fragment.binding
                binding?.newsList?.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
