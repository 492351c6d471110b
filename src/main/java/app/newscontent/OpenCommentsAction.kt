package app.newscontent

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.UserContent
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity

/**
 * Callback of (error code, news) that opens the comment list of the content the reader commented
 * on; the code and news arguments are never read.
 */
class OpenCommentsAction(
    private val fragment: UserReactionAndPostFragment,
    private val content: UserContent
) : (Int?, News?) -> Unit {
    override fun invoke(code: Int?, news: News?) {
        CommentListActivity.start(fragment.requireActivity(), content.objType, content.newsId, false)
    }
}
