/*
 * Removes from the follow adapter every common news item whose media id matches the blocked-media
 * event and submits the filtered copy; all other item kinds pass through unchanged.
 */
package app.follow

import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.model.NewsModel

class FollowBlockMediaAction(
    private val fragment: FollowFragment,
    private val event: BlockMediaEvent
) {
    operator fun invoke() {
        val newList = ArrayList<NewsModel>()
        val datas: List<NewsModel> = fragment.followAdapter.currentList
        // 移除被屏蔽媒体的新闻
        for (model in datas) {
            // Only CommonNewsItem is compared by media id, so other rows stay even if they relate
            // to the blocked media.
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    if (event.mediaId != model.news.mediaId) {
                        newList.add(model)
                    }
                }
                else -> {
                    newList.add(model)
                }
            }
        }
        fragment.followAdapter.submitList(newList)
    }
}
