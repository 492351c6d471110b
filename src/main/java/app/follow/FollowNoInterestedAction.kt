/*
 * Removes the news marked not interested from the follow list. Common, election discussion and
 * normal post items are compared by news id, other item kinds are kept, and the rebuilt list is
 * submitted.
 */
package app.follow

import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.model.NewsModel

class FollowNoInterestedAction(
    private val fragment: FollowFragment,
    private val event: NoInterestedEvent
) {
    operator fun invoke() {
        val newList = ArrayList<NewsModel>()
        val datas: List<NewsModel> = fragment.followAdapter.currentList
        // 只保留与不感兴趣新闻不同的条目
        for (model in datas) {
            // Only these three kinds are compared; any other kind is kept even if it refers to the
            // same news.
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId != model.news.newsId) {
                        newList.add(model)
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId != model.news.newsId) {
                        newList.add(model)
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.newsId != model.news.newsId) {
                        newList.add(model)
                    }
                }
                else -> {
                    newList.add(model)
                }
            }
        }
        // Every matching entry is dropped, not only the first; the same news id in two rows
        // removes both.
        fragment.followAdapter.submitList(newList)
    }
}
