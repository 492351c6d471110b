package comment.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoreHintBinding
import app.selnetix.TrackingEvent

/**
 * Holder for the "more replies" row under a comment.
 */
class CommentMoreHintViewHolder(
    val binding: MoreHintBinding,
    val onClickListener: (view: View, item: Any?, action: TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root)
