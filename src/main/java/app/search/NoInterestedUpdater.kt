/*
 * Handles a not-interested event by dropping each item with the event's news id and submitting the
 * new list. CommonNewsItem, NorPostItem and ElectionDiscussItem are matched, so every such item
 * with that id is removed, not only the first.
 */
package app.search

import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.NewsModel

class NoInterestedUpdater(
    private val fragment: SearchContentFragment,
    private val event: NoInterestedEvent
) {

    fun update() {
        // Rebuild the list without the item the event refers to
        val newList = ArrayList<NewsModel>()
        fragment.adapter?.currentList?.forEach {
            val model = it as NewsModel
            if (model is NewsModel.CommonNewsItem) {
                if(event.newsId != model.news.newsId){
                    newList.add(model)
                }
            }else if(model is NewsModel.NorPostItem) {
                if(event.newsId != model.news.newsId){
                    newList.add(model)
                }
            } else if(model is NewsModel.ElectionDiscussItem) {
                if(event.newsId != model.news.newsId){
                    newList.add(model)
                }
            } else{
                newList.add(model)
            }
        }
        fragment.adapter?.submitList(newList)
    }
}
