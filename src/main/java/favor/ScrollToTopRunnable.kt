/*
 * Commit callback for the favorites list that scrolls to position 0 only after a pull-to-refresh,
 * and prints and ignores any exception.
 */
package favor

class ScrollToTopRunnable(
    val scrollToTop: Boolean,
    val fragment: FavorNewsFragment
) : Runnable {

    override fun run() {
        if (scrollToTop) {
            try {
                fragment.binding?.newsList?.scrollToPosition(0)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        }
    }
}
