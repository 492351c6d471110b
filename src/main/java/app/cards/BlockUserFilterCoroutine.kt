/*
 * Rebuilds the LocalFragment adapter's list, dropping ElectionDiscussItem and NorPostItem entries
 * whose parsed content carries the event's userId, and submits the result. Other item kinds, and
 * posts whose content is null, are kept in order.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.model.NewsModel

class BlockUserFilterCoroutine(
    private val parentFragment: LocalFragment,
    private val event: BlockUserEvent
) {
    suspend operator fun invoke() {
        val list = ArrayList<NewsModel>()
        val currentList = parentFragment.adapter?.currentList
        currentList?.let { modelList ->
            modelList.map {
                if (it is NewsModel.ElectionDiscussItem) {
                    val electionPostContent = it.news.realElectionContent
                    // Null content cannot be matched to a user, so such items stay.
                    if (electionPostContent != null && event.userId == electionPostContent.userId) {
                        // 发表人一致的回复过滤掉
                        Unit
                    } else {
                        list.add(it)
                    }
                } else if (it is NewsModel.NorPostItem) {
                    val postContent = it.news.userContentFromJson
                    if (postContent != null && event.userId == postContent.userId) {
                        // 发表人一致的回复过滤掉
                        Unit
                    } else {
                        list.add(it)
                    }
                } else {
                    list.add(it)
                }

            }
        }
        // A new list instance is submitted, so the adapter diffs it against the old one.
        parentFragment.adapter?.submitList(list)
    }
}
