package comment.ui

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.network.rsp.comment.Comment

/**
 * Click on the tap on the comment row.
 */
internal class CommentClickRefresh(private val holder: CommentViewHolder, private val comment: Comment) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener.invoke(view, comment, TrackingEvent.CLICK_REFRESH)
    }
}
