/*
 * On click, if the LikeShareView holds news, this reports a comments-click event and opens the
 * comment list for that item's object type and id. With no news, nothing happens.
 */
package app.ui.task

import android.view.View
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.widget.LikeShareView

class CommentOpenHandler(private val likeShareView: LikeShareView): Function1<View, Unit> {
    override fun invoke(vi: View) {
        likeShareView.news?.let {
            UpEventHelper.reportSimpleEvent("God_Comments_Click")
            CommentListActivity.launcher.start(likeShareView.context, it.objType, it.newsId)
        }
    }
}
