/*
 * Runs after a for-you list has laid out: based on shared flags it scrolls to the top and resets
 * the exposure offset, posts an index insertion, then schedules a delayed task 500 ms later.
 */
package app.cards

import app.binding.ForYouNewsBinding
import app.listener.DelayedTaskRunnable
import app.tasks.InsertIndexRunnable
import kotlin.jvm.internal.Ref

class ScrollAfterLayoutRunnable(
    private val needScrollTop: Ref.BooleanRef,
    private val fragment: ForyouFragment,
    private val isAddLayNews: Ref.BooleanRef,
    private val insertIndex: Ref.IntRef
) : Runnable {
    override fun run() {
        // The flags are read through Ref holders, so values set after construction still count.
        if (needScrollTop.element) {
            (fragment.binding as ForYouNewsBinding?)?.newsList?.scrollToPosition(0)
            fragment.exposureTracker?.scrollOffset = 0
        }

        if (isAddLayNews.element) {
            (fragment.binding as ForYouNewsBinding?)?.newsList?.post(InsertIndexRunnable(fragment, insertIndex, 7))
        }

        (fragment.binding as ForYouNewsBinding?)?.newsList?.postDelayed(DelayedTaskRunnable(fragment, 5), 500L)
    }
}
