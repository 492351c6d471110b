/*
 * Rebuilds the result list without posts by a blocked user and submits it to the adapter. Only
 * NorPostItem entries are filtered, by the user id in their parsed content.
 */
package app.search

import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.model.NewsModel

class BlockUserUpdater(
    private val fragment: SearchContentFragment,
    private val event: BlockUserEvent
) {

    fun update() {
        val newList = ArrayList<NewsModel>()
        fragment.adapter?.currentList?.forEach {
            val model = it as NewsModel
            if (model is NewsModel.NorPostItem) {
                val content = model.news.userContentFromJson
                // Content that is null gives a null userId, so such a post is kept unless the
                // event's userId is also null.
                if (content?.userId != event.userId) {
                    newList.add(model)
                }
            } else {
                newList.add(model)
            }
        }
        fragment.adapter?.submitList(newList)
    }
}
