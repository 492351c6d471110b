/*
 * A callback that ignores its code and news arguments and always opens the replies list for the
 * comment held in the given content.
 */
package app.newscontent

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.UserContent
import com.zaldatix.android.brivobex.ui.comment.RepliesListActivity

class OpenRepliesAction(
    private val fragment: UserReactionAndPostFragment,
    private val content: UserContent
) : (Int?, News?) -> Unit {
    override fun invoke(code: Int?, news: News?) {
        // This runs even when news is null, so a failed load still opens the list.
        RepliesListActivity.start(
            fragment.requireActivity(),
            content.objType,
            content.newsId,
            content.commentId,
            // the last argument depends on whether a user id is set
            if (fragment.userId == 0L) 2 else 0
        )
    }
}
