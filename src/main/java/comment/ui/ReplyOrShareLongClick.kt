package comment.ui

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment

/**
 * Long press on a list row. Type 0 expects a ReplyCommentViewHolder with its ReplyComment and
 * opens the reply's menu; any other type leaves the press unhandled, so the row's own click runs.
 */
class ReplyOrShareLongClick(
    private val holder: Any,
    private val owner: Any,
    private val type: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        return when (type) {
            0 -> {
                val replyHolder = holder as ReplyCommentViewHolder
                val reply = owner as ReplyComment
                replyHolder.onClickListener.invoke(replyHolder.binding.root, reply, TrackingEvent.CLICK_REPLY_MENU)
                true
            }

            else -> false
        }
    }
}
