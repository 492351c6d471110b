/*
 * View holder for a followable tag chip. setFollowState picks the icon drawable and the card
 * background color from the follow state: c5_7 when followed, c2 when not. The icon tint stays c5
 * in both states.
 */
package app.news.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.OperableTagBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.R

internal class TagViewHolder(
    val binding: OperableTagBinding, val onClickLister: Function3<View, Any, TrackingEvent, Unit>,
    val event: String
) : RecyclerView.ViewHolder(binding.root) {

    fun setFollowState(followed: Boolean) {
        if (followed) {
            binding.followIcon.setImageResource(R.drawable.icon_line_determine)
            binding.followIcon.setColorFilter(
                ContextCompat.getColor(binding.root.context, R.color.c5)
            )
            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(binding.root.context, R.color.c5_7)
            )
        } else {
            binding.followIcon.setImageResource(R.drawable.icon_line_add)
            binding.followIcon.setColorFilter(
                ContextCompat.getColor(binding.root.context, R.color.c5)
            )
            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(binding.root.context, R.color.c2)
            )
        }
    }
}
