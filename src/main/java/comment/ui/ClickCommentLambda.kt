/*
 * Forwards a click to the holder's shared onClickListener with the tapped view, the bound comment
 * and TrackingEvent.CLICK_COMMENT.
 */
package comment.ui

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import kotlin.jvm.functions.Function1

internal class ClickCommentLambda(private val holder: CommentViewHolder2, private val comment: Comment) : Function1<View, kotlin.Unit> {
    override fun invoke(it: View) {
        holder.onClickListener.invoke(it, comment, TrackingEvent.CLICK_COMMENT)
    }
}
