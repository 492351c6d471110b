/*
 * Removes deleted content from the feed by building a copy of the adapter list without it and
 * submitting that copy back. Three row kinds are compared against the event's news id, and every
 * other row kind, hot comment rows included, is kept as is.
 */
package app.selnetix

import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.model.NewsModel

class DelUserContentUpdate(private val fragment: BaseNewsListFragment, private val event: DelUserContentEvent) {
    fun invokeSuspend(result: Any?) {
        // keeps every item except the deleted content
        val list = ArrayList<NewsModel>()
        fragment.adapter?.currentList
            ?.mapIndexed { _, model: NewsModel ->
                when (model) {
                    is NewsModel.CommonNewsItem -> if (event.newsId != model.news.newsId) list.add(model) else Unit
                    is NewsModel.ElectionDiscussItem -> if (event.newsId != model.news.newsId) list.add(model) else Unit
                    is NewsModel.NorPostItem -> if (event.newsId != model.news.newsId) list.add(model) else Unit
                    else -> list.add(model)
                }
            }
        // A fresh list object is needed, since submitList does nothing when handed the very list
        // it already holds.
        fragment.adapter?.submitList(list)
    }

}
