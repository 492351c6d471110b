package comment.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentMainBinding
import app.selnetix.TrackingEvent

/**
 * Holder for a top-level comment in the comment list; the click listeners in this package report
 * through its callback.
 */
class CommentViewHolder(
    val binding: CommentMainBinding,
    val onClickListener: (view: View, item: Any?, action: TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
