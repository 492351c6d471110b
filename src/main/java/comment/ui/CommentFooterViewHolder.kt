package comment.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.NoMoreHintBinding
import app.selnetix.TrackingEvent

/**
 * Holder for the "no more comments" row at the end of a list.
 */
class CommentFooterViewHolder(
    val binding: NoMoreHintBinding,
    val onClickListener: (view: View, item: Any?, action: TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /** The row's text is fixed by its layout; the hint is kept as its description. */
    fun bind(hint: String) {
        binding.root.contentDescription = hint
    }
}
