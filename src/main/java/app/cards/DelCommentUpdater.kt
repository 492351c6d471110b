/*
 * Does the reverse of the reply updater for a deleted comment: each common news card whose newsId
 * equals the event's newsId has its count lowered by one and its row redrawn.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * 删除评论
 */
class DelCommentUpdater(
    private val owner: PreferenceNewsFragment,
    private val event: DelCommentEvent
) {
    fun update() {
        val adapter = owner.adapter ?: return
        val curList = adapter.currentList ?: return
        curList.forEachIndexed { index, newsModel ->
            when (newsModel) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId == newsModel.news.newsId) {
                        newsModel.news.commentCountAdd(-1)
                        // It reuses the "add_comment" payload, so the same partial rebind shows
                        // the lowered count.
                        owner.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                else -> {}
            }
        }
    }
}
