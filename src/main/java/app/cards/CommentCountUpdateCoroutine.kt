/*
 * Adds one to the comment count of each news card in the fragment's adapter list whose news id
 * matches the id in an add-comment event. It then asks the adapter to redraw only those rows, with
 * an "add_comment" payload. Only CommonNewsItem and NorPostItem entries are checked.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.AddCommentEvent
import com.zaldatix.android.brivobex.model.NewsModel

class CommentCountUpdateCoroutine(val fragment: LocalFragment, val event: AddCommentEvent) {
    suspend fun run() {
        with(fragment) {
            val currentList: MutableList<NewsModel?>? = adapter?.currentList
            // A null adapter or null list means there is nothing to update.
            if (currentList != null) {

                // index advances for every element, including nulls and other kinds, so it always
                // equals the adapter position passed to notifyItemChanged.
                var index = 0
                val iterator = (currentList).iterator()
                while (iterator.hasNext()) {
                    val newsModel = iterator.next()
                    newsModel.let {
                        when (it) {
                            is NewsModel.CommonNewsItem -> {
                                // If several items share the id, each one is incremented and
                                // notified.
                                if (event.commentInfo.newId == it.news.newsId) {
                                    it.news.commentCountAdd(1)
                                    adapter?.notifyItemChanged(index, "add_comment")
                                }
                            }
                            is NewsModel.NorPostItem -> {
                                if (event.commentInfo.newId == it.news.newsId) {
                                    it.news.commentCountAdd(1)
                                    adapter?.notifyItemChanged(index, "add_comment")
                                }
                            }
                            else -> {}
                        }
                    }
                    index++
                }

            }

        }

    }
}
