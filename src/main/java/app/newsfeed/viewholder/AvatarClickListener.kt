/*
 * Forwards a tap on a news item's source avatar to the holder's onClickLister, tagged
 * TrackingEvent.CLICK_SOURCE.
 */
package app.newsfeed.viewholder

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

class AvatarClickListener(val holder: TopNewsViewHolder, val news: News) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onClickLister.invoke(v, news, TrackingEvent.CLICK_SOURCE)
    }
}
