/*
 * Click handler that opens the comment list for the view's news item, but only when that item has
 * a hot comment.
 */
package app.ui.task

import android.content.Context
import android.view.View
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.widget.NewsHotCommentView

class OpenCommentsAction(private val commentView: NewsHotCommentView, private val context: Context) : (View) -> Unit {
    override fun invoke(view: View) {
            commentView.news?.let { n ->
                if (n.getHotCommentFromJson() !== null) {
                    // The news is read a second time, so if it became null between the two reads,
                    // nothing opens. The fourth argument is true when the view is not a detail
                    // page.
                    commentView.news?.let {
                        CommentListActivity.start(context, it.objType, it.newsId, !commentView.isDetailPage, 8)
                    }
                }
            }
    }
}
