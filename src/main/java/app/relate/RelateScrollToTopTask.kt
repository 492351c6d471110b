/*
 * Runnable that, when shouldScroll is true, scrolls the related-news fragment's list to position
 * 0; any exception is printed and ignored.
 */
package app.relate

class RelateScrollToTopTask(private val shouldScroll: Boolean, private val fragment: RelateNewsFragment) :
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
