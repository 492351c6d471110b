/*
 * Holds an ItemCommentBinding plus the one callback through which row clicks are reported as
 * (view, item, TrackingEvent); ClickCommentLambda and its siblings invoke it.
 */
package comment.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCommentBinding
import app.selnetix.TrackingEvent

class CommentViewHolder2(val binding: ItemCommentBinding, onClickLister: (view: View, item: Any, action: TrackingEvent) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    val onClickListener: (view: View, item: Any, action: TrackingEvent) -> Unit

    init {
        onClickListener = onClickLister
    }
}
