/*
 * Runnable that scrolls a fragment's news list back to the first item when scrollEnabled is set,
 * with kind deciding which fragment type target is cast to. A null binding or list skips the
 * scroll through safe calls, and scroll exceptions are printed, not rethrown.
 */
package election

import app.base.BaseFragment
import app.news.media.SelneTixFragment
import com.zaldatix.android.brivobex.ui.election.ElectionCandidatesFragment

class ScrollToTopTask(
    private val scrollEnabled: Boolean,
    private val target: BaseFragment<*>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // kind 0 targets the candidates list, any other value the media home list
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when kind is 0 but target is some other
                // BaseFragment, so callers must pair the two.
                val fragment = target as ElectionCandidatesFragment
                if (scrollEnabled) {
                    try {
                        fragment.binding?.newsList?.scrollToPosition(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // Every kind other than 0 expects a SelneTixFragment here.
                val fragment = target as SelneTixFragment
                if (scrollEnabled) {
                    try {
                        fragment.binding?.newsList?.scrollToPosition(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
