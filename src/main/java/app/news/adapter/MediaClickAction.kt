/*
 * Passes clicks to the holder's listener with its bound media, and does nothing while media is
 * null.
 */
package app.news.adapter

import android.view.View

class MediaClickAction(
    val holder: MediaViewHolder
) : (View) -> Unit {
    override fun invoke(v: View) {
        with(holder) { 
            media?.let { onClickListener(v, it, 1) }
        }
    }
}
