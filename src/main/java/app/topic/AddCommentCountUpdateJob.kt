/*
 * Reacts to a newly added comment by adding one to the comment count of every loaded common news
 * item whose news id matches the event, and redrawing each such row.
 */
package app.topic

import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

fun AddCommentCountUpdateJob(fragment: TopicFragment, event: AddCommentEvent){
    fragment.apply {
        // With no adapter or no current list, nothing is updated.
        adapter?.let {
            it.currentList?.mapIndexed { index, newsModel ->
                if(newsModel is NewsModel.CommonNewsItem) {
                    if (event.commentInfo.newId == newsModel.news.newsId) {
                        newsModel.news.commentCountAdd(1)
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
