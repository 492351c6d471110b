/*
 * Forwards a row click with the holder's media and 0 to its listener, and does nothing when media
 * is null.
 */
package app.news.adapter

import android.view.View

internal class MediaRowClick(private val holder: MediaViewHolder) : (View) -> Unit {

    override operator fun invoke(v: View) {
        holder.media?.let { holder.onClickListener.invoke(v, it, 0) }
    }
}
