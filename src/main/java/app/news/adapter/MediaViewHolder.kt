/*
 * Binds a media row's follow button and keeps the media so MediaClickAction can read it on click.
 */
package app.news.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSearchMediaBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsMediaV2

class MediaViewHolder(
    val context: Context,
    val binding: ItemSearchMediaBinding,
    val onClickListener: (view: View, data: NewsMediaV2, trackingEvent: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    var media: NewsMediaV2? = null

    fun bindMedia(media: NewsMediaV2) {
        this.media = media
        // Only followStatus 1 means following, which gives a selected button labelled Following.
        // Any other value gives an unselected Follow button.
        val following = media.followStatus == 1
        binding.followButton.isSelected = following
        binding.followButton.text = if (following) {
            context.getString(R.string.App_Following)
        } else {
            context.getString(R.string.App_Common_Follow)
        }
    }
}
