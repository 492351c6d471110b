package app.notice.appeal

/**
 * Posted on the push news list: scrolls it to position once the list has been laid out. Does
 * nothing when the fragment's view is gone by then.
 */
class ContentDialog(
    private val fragment: PushNewsFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        try {
            fragment.binding?.itemList?.scrollToPosition(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
