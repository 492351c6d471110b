package com.zaldatix.android.brivobex.ui.news.offline

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * Each news row whose newsId matches the event gets its comment count lowered by one.
 */
class DelCommentCountUpdate(
    val activity: OfflineNewsActivity,
    val event: DelCommentEvent
) {
    // Lowers the comment count of the news item whose comment was deleted and refreshes that row.
    fun run() {
        // Does nothing if the adapter or its list is not set up yet.
        val adapter = activity.adapter ?: return
        val data = adapter.currentList ?: return
        data.forEachIndexed { index, any ->
            val cAny = any as NewsModel
            if (cAny is NewsModel.CommonNewsItem) {
                if (event.newsId == cAny.news.newsId) {
                    cAny.news.commentCountAdd(-1)
                    // Passes a payload so the adapter can do a partial rebind.
                    activity.adapter?.notifyItemChanged(index, "add_comment")
                }
            }
        }
    }
}
