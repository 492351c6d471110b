/*
 * Removes a blocked user's posts from the fragment's list adapter. run() walks the adapter's
 * current list, keeps every item not written by the event's user and submits the filtered copy
 * back to the same adapter.
 */
package app.news.detail

import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

class BlockUserObserverCoroutine(
    private val adapterHolder: BaseNewsContentFragment<*>,
    private val event: BlockUserEvent
) {

    fun run() {
        // Rebuilds the list without the posts of the blocked user
        val newList = mutableListOf<ParagraphModel>()
        val items = adapterHolder.adapter?.currentList
        if (items != null) {
            for (item in items) {
                if (item is ParagraphModel.NorPostItem) {
                    val postContent = item.news.realElectionContent
                    // Posts without election content carry no user id, so they are kept; only
                    // posts whose content userId equals the blocked id are dropped.
                    if (postContent == null || event.userId != postContent.userId) {
                        newList.add(item)
                    }
                } else {
                    // Every item that is not a NorPostItem is kept as is.
                    newList.add(item)
                }
            }
        }
        adapterHolder.adapter?.submitList(newList)
    }
}
