/*
 * Forwards a click on the header weather item to the holder's click callback, tagged as a header
 * weather click.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent

class WeatherClickHandler(
    private val holder: LocalServiceViewHolder,
    private val item: Any
) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        holder.onClickListener(
            view,
            item,
            TrackingEvent.CLICK_HEADER_WEATHER
        )
    }
}
