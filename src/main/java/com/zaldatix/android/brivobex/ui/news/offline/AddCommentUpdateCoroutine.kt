/*
 * Adds one to the comment count of each listed news item whose id matches the comment event's news
 * id, then redraws that row with an "add_comment" payload, skipping rows of any other model type.
 */
package com.zaldatix.android.brivobex.ui.news.offline

import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

internal fun OfflineNewsActivity.updateAddComment(event: AddCommentEvent) {
    adapter?.currentList?.mapIndexed { i, m ->
        when (m) {
            is NewsModel.CommonNewsItem -> {
                if (event.commentInfo.newId == m.news.newsId) {
                    m.news.commentCountAdd(1)
                    adapter?.notifyItemChanged(i, "add_comment")
                }
            }
            else -> {}
        }
    }
}
