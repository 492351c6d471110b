/*
 * Stores a new comment count locally. For Post and Discuss types, every news row returned for
 * newsId gets showCommentCount set and is saved through updateNews; other types go through
 * updateCommentCount.
 */
package app.comment

import com.zaldatix.android.brivobex.model.ObjTypeEnum

class UpdateNewsCommentCountCoroutine(
    private val objType: Int,
    private val viewModel: CommentListViewModel,
    private val newsId: Long,
    private val newCommentCount: Int
) {

    suspend operator fun invoke() {
        viewModel.repository.run {
            if (objType == ObjTypeEnum.Post.type || objType == ObjTypeEnum.Discuss.type) {
                queryNewsList(newsId).forEach {
                    it.showCommentCount = newCommentCount
                    updateNews(it, false, false)
                }
            } else {
                updateCommentCount(newsId, newCommentCount)
            }
        }
    }
}
