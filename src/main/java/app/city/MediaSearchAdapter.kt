/*
 * Shows media rows with a name, an icon and a follow button, diffing items with
 * NewsMediaDiffCallback. A full bind sets the text, loads the icon, attaches debounced listeners
 * built from the holder, and ends with bindMedia. A bind that carries payloads reruns only
 * bindMedia and skips the text, the image load and the listener setup.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemSearchMediaBinding
import app.lifecycle.ImageLoader
import app.news.adapter.MediaClickAction
import app.news.adapter.MediaRowClick
import app.news.adapter.MediaViewHolder
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsMediaV2
import brivobex.diff.NewsMediaDiffCallback

/**
 * The callback is not used by the adapter itself; each holder receives it so its click actions can
 * report a media, view and code.
 */
class MediaSearchAdapter(val context: Context,         val onClickLister: (View, NewsMediaV2, Int) -> Unit,) : ListAdapter<NewsMediaV2, MediaViewHolder>(NewsMediaDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MediaViewHolder {
        return MediaViewHolder(
            context,
            ItemSearchMediaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClickLister
        )

    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // A null item leaves the holder with whatever it showed before.
        val media = getItem(position) ?: return
        // The item is stored on the holder before the listeners that receive the holder are
        // attached, so those listeners can find the current media.
        holder.media = media
        holder.binding.tvMedia.text = media.mediaName
        ImageLoader.with(holder.binding.ivMediaIcon)
            .load(media.iconUrl)
            .centerCrop()
            .placeholder(R.drawable.menu_icon_bg)
            .into(holder.binding.ivMediaIcon)

        // The whole row and the follow button get separate debounced handlers, so a tap on the
        // follow button is handled apart from a row tap.
        NewsUiUtils.setOnDebouncedClickListener(
            holder.binding.root,
            MediaRowClick(holder)
        )


        NewsUiUtils.setOnDebouncedClickListener(
            holder.binding.tvFollow, MediaClickAction(holder))
        holder.bindMedia(media)

    }

    override fun onBindViewHolder(
        holder: MediaViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any payload at all triggers the partial path; its contents are never inspected.
        if (payloads.isNotEmpty()) {
            val media = getItem(position) ?: return
            holder.bindMedia(media)
        } else {
            onBindViewHolder(holder, position)
        }
    }

}
