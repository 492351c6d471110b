package comment.ui

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.network.rsp.comment.Comment

/**
 * Click on the "more replies" row: opens all replies of the comment.
 */
internal class CommentMoreHintClick(private val holder: CommentMoreHintViewHolder, private val comment: Comment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener.invoke(view, comment, TrackingEvent.LOOK_MORE)
    }
}
