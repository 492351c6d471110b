package app.news.adapter

import android.view.View
import app.follow.FollowMediaViewHolder
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.NewsMediaV2

/**
 * A followed media's cell in the follow row: the click goes to the holder's listener as a media
 * source click carrying the media, which opens its page. kind is the cell kind the row gives
 * (1 = media cell, as 0 is the "+N" cell).
 */
class FollowMediaClickListener(
    private val holder: FollowMediaViewHolder,
    private val media: NewsMediaV2,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onClickListener(v, media, TrackingEvent.CLICK_MEDIA_SOURCE)
    }
}
