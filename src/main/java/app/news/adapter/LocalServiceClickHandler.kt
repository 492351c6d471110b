/*
 * Forwards a click on a local service item to the holder's click callback, tagged as a local
 * service click.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent

class LocalServiceClickHandler(
    private val holder: LocalServiceViewHolder,
    private val item: Any
) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        holder.onClickListener(
            view,
            item,
            TrackingEvent.CLICK_LOCAL_SERVICE
        )
    }
}
