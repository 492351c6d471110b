/*
 * Passes a tag label click to the holder's callback along with the FeedTag item and the
 * label-click tracking event.
 */
package app.news.adapter

import android.view.View
import app.city.FeedTag
import app.selnetix.TrackingEvent

internal class LabelClickAction(private val holder: TagViewHolder2, private val item: FeedTag) : Function1<View, Unit> {
    override fun invoke(view: View) {
        holder.onClickLister.invoke(view, item, TrackingEvent.CLICK_LABEL)
    }

}
