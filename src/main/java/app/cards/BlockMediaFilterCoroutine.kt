/*
 * Rebuilds the LocalFragment adapter's list without each CommonNewsItem whose news mediaId equals
 * the event's mediaId, keeping all other items in their order, then submits it.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.model.NewsModel

class BlockMediaFilterCoroutine(
    private val parentFragment: LocalFragment,
    private val event: BlockMediaEvent
) {
    suspend operator fun invoke() {
        val list = ArrayList<NewsModel>()
        val currentList = parentFragment.adapter?.currentList
        currentList?.let { modelList ->
            modelList.map {
                if (it is NewsModel.CommonNewsItem) {
                    val oldMediaId = it.news.mediaId
                    if (event.mediaId == oldMediaId) {
                        // A matching item is dropped simply by not copying it.
                        Unit
                    } else {
                        list.add(it)
                    }
                } else {
                    list.add(it)
                }
            }
        }
        parentFragment.adapter?.submitList(list)
    }
}
