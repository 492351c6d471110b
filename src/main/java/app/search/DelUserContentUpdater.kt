/*
 * Removes deleted content from the results by copying every item except the matching ones and
 * submitting the new list. CommonNewsItem, NorPostItem and ElectionDiscussItem are matched by news
 * id.
 */
package app.search

import com.zaldatix.android.brivobex.core.eventbus.DelUserContentEvent
import com.zaldatix.android.brivobex.model.NewsModel

class DelUserContentUpdater(
    private val fragment: SearchContentFragment,
    private val event: DelUserContentEvent
) {

    fun update() {
        val newList = ArrayList<NewsModel>()
        fragment.adapter?.currentList?.forEach {
            val model = it as NewsModel
            if (model is NewsModel.CommonNewsItem) {
                if (event.newsId != model.news.newsId) {
                    newList.add(model)
                }
            } else if (model is NewsModel.NorPostItem) {
                if (event.newsId != model.news.newsId) {
                    newList.add(model)
                }
            } else if (model is NewsModel.ElectionDiscussItem) {
                if (event.newsId != model.news.newsId) {
                    newList.add(model)
                }
            } else {
                newList.add(model)
            }
        }
        // A new list is submitted so the adapter can compare it with the old one, rather than the
        // items being notified one by one.
        fragment.adapter?.submitList(newList)
    }
}
