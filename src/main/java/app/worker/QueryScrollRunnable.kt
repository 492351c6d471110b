/*
 * Runs a deferred action picked by kind: 0 reads a query's SQL and arguments, then calls the
 * database's onQuery; other kinds scroll a local news list to the top. Owner, query and program
 * are cast per kind, so mismatched values throw ClassCastException.
 */
package app.worker

import app.binding.LocalNewsBinding
import app.sqlite.SqlQuery
import xn.RewardState
import app.util.NewsUiUtils
import ui.home.local.NorLocalFragment

// Runs one of several small deferred actions, chosen by kind.
class QueryScrollRunnable(
    val owner: Any, val query: Any, val program: Any, val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val callback = (owner as DbQueryHolder).database
                (query as SqlQuery).getSql()
                (program as ArgumentListHolder).arguments
                callback.onQuery()
            }

            else -> scrollToTopIfNeeded()
        }
    }

    private fun scrollToTopIfNeeded() {
        val needScrollTop = owner as RewardState
        val fragment = query as NorLocalFragment
        val isAddLayNews = program as RewardState
        if (!needScrollTop.value) return

        // A null binding skips both scrolls, but the tracker offset is still reset.
        val binding = fragment.binding as LocalNewsBinding?
        binding?.recyclerView?.scrollToPosition(0)
        fragment.exposureTracker?.scrollOffset = 0

        if (isAddLayNews.value) {
            binding?.recyclerView?.let { recyclerView ->
                NewsUiUtils.scrollToPositionSafely(recyclerView, 0)
            }
        }
    }
}
