/*
 * Click handler that reports a media-source click to the fragment's shared item listener, together
 * with the tracking event for it.
 */
package app.news.detail

import android.view.View
import app.binding.FragmentNewsWebContentBinding

class MediaSourceClickAction(
    private val fragment: NewsContentWebFragment,
    private val mediaBinding: FragmentNewsWebContentBinding,
    private val news: com.zaldatix.android.brivobex.model.News,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The listener receives mediaLayout, not the view that was actually clicked.
        fragment.itemClickListener(
            mediaBinding.mediaLayout,
            news,
            app.selnetix.TrackingEvent.DETAIL_CLICK_MEDIA_SOURCE
        )
    }
}
