package comment.ui

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.network.rsp.comment.Comment

/**
 * A long press on a comment opens the same menu as its "..." button.
 */
internal class CommentMenuLongClick(private val holder: CommentViewHolder, private val comment: Comment) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        holder.onClickListener.invoke(view, comment, TrackingEvent.MORE)
        return true
    }
}
