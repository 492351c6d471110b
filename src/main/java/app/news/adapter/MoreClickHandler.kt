/*
 * Passes a click to the holder's callback with the bound item, which may be null, tagged with the
 * local-service-more tracking event.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent

class MoreClickHandler(private val holder: LocalServiceViewHolder, private val item: Any?): Function1<View, Unit> {
    override fun invoke(view: View) {
        holder.onClickListener.invoke(view, item, TrackingEvent.CLICK_LOCAL_SERVICE_MORE)
    }

}
