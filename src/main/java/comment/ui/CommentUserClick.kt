package comment.ui

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.network.rsp.comment.Comment

/**
 * Click on the avatar of a comment: opens the author's page.
 */
internal class CommentUserClick(private val holder: CommentViewHolder, private val comment: Comment) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener.invoke(view, comment, TrackingEvent.USER)
    }
}
