/*
 * Shows media sources as avatar rows, each with a name and a follow toggle label. A row tap goes
 * to onClickListener. A label tap flips the label locally and goes to onFollowListener together
 * with the follow state captured when the row was bound. followStatus equal to 1 means followed;
 * any other value is shown as not followed.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarItemBinding2
import app.util.HeaderThemeHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.widget.AvatarView

class MediaAdapter(
    val onClickListener: (View, Any)->Unit,
    val onFollowListener: (View, NewsMediaV2, Boolean)->Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for the rows; changing it does not notify the adapter.
     */
    var items = ArrayList<NewsMediaV2>()

    class MediaViewHolder(
        val binding: AvatarItemBinding2,
        val onClickListener: (View, NewsMediaV2)->Unit,
        val onFollowListener: (View, NewsMediaV2, Boolean)->Unit
    ): RecyclerView.ViewHolder(binding.root) {
        // The selected state and the Following/Follow text are set together, so the label's
        // styling and wording always agree.
        fun updateFollowState(following: Boolean) {
            val v = binding.nameText
            v.isSelected = following
            v.text = v.context.getString(if (following) R.string.App_Following else R.string.App_Common_Follow)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaViewHolder) {
            val media = items[position]
            if (media != null) {
                holder.binding.descText.text = media.mediaName
                // The avatar background is picked from the media id, so a given source always gets
                // the same colour.
                holder.binding.avatar.setAvatar(media.iconUrl, media.mediaName, HeaderThemeHelper.backgroundForId(media.mediaId.toLong()), 20f)
                holder.binding.root.setOnDebouncedClickListener {
                    holder.onClickListener.invoke(it, media)
                }
                // The state as of binding; it is captured by the click lambda below.
                val media_follow = 1 == media.followStatus
                holder.updateFollowState(media_follow)
                // The label shows the opposite of media.followStatus, which is not changed here.
                // The listener receives the pre-click state. For example, with followStatus 1 the
                // label switches to Follow and onFollowListener gets true.
                holder.binding.nameText.setOnDebouncedClickListener {
                    val follow = if(1 == media.followStatus) 0 else 1
                    holder.updateFollowState( 1 == follow )
                    holder.onFollowListener.invoke(it, media, media_follow)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_discovery_media, viewGroup, false)
        var id = R.id.iv_media_icon
        val ivMediaIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as AvatarView? ?: missingView(view, id)
        id = R.id.tv_follow
        val tvFollow = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: missingView(view, id)
        id = R.id.tv_media
        val tvMedia = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: missingView(view, id)
        // The root must be a LinearLayout or the cast throws.
        val binding = AvatarItemBinding2(view as LinearLayout, ivMediaIcon, tvFollow, tvMedia)
        return MediaViewHolder(binding, onClickListener, onFollowListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

// Fails the same way view binding does when a required child view is absent from the layout
private fun missingView(view: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
