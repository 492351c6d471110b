/*
 * Holds a tag chip's view binding, its outer click callback and the screen event name, and
 * restyles the chip's icon and card for the followed or unfollowed state.
 */
package app.news.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.OperableTagBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.R

class CategoryViewHolder(
    val binding: OperableTagBinding,
    val onClickLister: Function3<View, Any, TrackingEvent, Unit>,
    val event: String
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both states apply the same icon tint; only the drawable and the card background colour
     * differ, so this can be called repeatedly with either value.
     */
    fun setFollowState(follow: Boolean) {
        if (follow) {
            binding.followIcon.setImageResource(R.drawable.icon_line_determine)
            binding.followIcon.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.c5))
            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.c5_7))
        } else {
            binding.followIcon.setImageResource(R.drawable.icon_line_add)
            binding.followIcon.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.c5))
            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.c2))
        }
    }
}
