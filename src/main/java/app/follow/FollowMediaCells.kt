package app.follow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFollowTopMediaBinding
import app.binding.ItemFollowTopMediaDiscoverBinding
import app.binding.ItemFollowTopMediaLastBinding
import app.selnetix.TrackingEvent

/**
 * A followed media's cell in the feed's follow row.
 */
class FollowMediaViewHolder(
    val binding: ItemFollowTopMediaBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /** Width the row divides into five cells: the screen's. */
    val parentWidth: Int
        get() = binding.root.resources.displayMetrics.widthPixels
}

/**
 * The trailing "+N" cell of the follow row, shown when more medias are followed than listed.
 */
class FollowMediaLastViewHolder(
    val binding: ItemFollowTopMediaLastBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val parentWidth: Int
        get() = binding.root.resources.displayMetrics.widthPixels
}

/**
 * The trailing discover cell of the follow row, shown when few medias are followed.
 */
class FollowMediaDiscoverViewHolder(
    val binding: ItemFollowTopMediaDiscoverBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val parentWidth: Int
        get() = binding.root.resources.displayMetrics.widthPixels
}

/**
 * The "+N" cell opens the following page.
 */
class FollowLastClickListener(
    private val holder: FollowMediaLastViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onClickListener(v, kind, TrackingEvent.CLICK_GO_TO_FOLLOWING_PAGE)
    }
}

/**
 * The discover cell opens media discovery.
 */
class FollowDiscoverClickListener(private val holder: FollowMediaDiscoverViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, "", TrackingEvent.CLICK_DISCOVER)
    }
}
