/*
 * Click callback that opens the replies list for one fixed UserContent given at construction,
 * ignoring the clicked position and item.
 */
package app.newscontent

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.UserContent
import com.zaldatix.android.brivobex.ui.comment.RepliesListActivity

class RepliesOpenHandler(
    private val fragment: UserReactionAndPostFragment,
    private val content: UserContent,
) : Function2<Int?, News?, Unit> {

    override fun invoke(position: Int?, news: News?) {
        RepliesListActivity.start(
            fragment.requireActivity(),
            content.objType,
            content.newsId,
            content.commentId,
            if (fragment.userId == 0L) {
                // The last argument is 2 when the fragment shows the viewer's own content (userId
                // 0) and 0 otherwise; RepliesListActivity decides what these values mean.
                2
            } else {
                0
            }
        )
    }

}
