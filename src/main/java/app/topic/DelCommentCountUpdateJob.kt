/*
 * Mirrors the add-comment job for a deleted comment: subtracts one from the comment count of every
 * loaded common news item with the event's news id, and redraws each such row.
 */
package app.topic

import com.zaldatix.android.brivobex.core.eventbus.DelCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

fun DelCommentCountUpdateJob(fragment: TopicFragment, event: DelCommentEvent){
    fragment.apply {
        adapter?.let {
            it.currentList?.mapIndexed { index, newsModel ->
                if(newsModel is NewsModel.CommonNewsItem) {
                    if (event.newsId == newsModel.news.newsId) {
                        newsModel.news.commentCountAdd(-1)
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
