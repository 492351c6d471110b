/*
 * Runnable that, when scrollEnabled, scrolls the faction fragment's news list to position 0,
 * skipping null bindings and printing rather than rethrowing exceptions.
 */
package election

import com.zaldatix.android.brivobex.ui.election.ElectionDiscussFactionFragment

class FactionScrollTask(
    private val scrollEnabled: Boolean,
    private val fragment: ElectionDiscussFactionFragment,
) : Runnable {
    override fun run() {
        if (scrollEnabled) {
            try {
                fragment.binding?.newsList?.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
