/*
 * Click handler that forwards the view and its url to the holder's onClickListener, tagged
 * DETAIL_CLICK_ORIGIN_LINK.
 */
package app.news.holder

import android.view.View
import app.selnetix.TrackingEvent

class LinkClickAction(val holder: NewsFooterHolder, val url: String) : (View) -> Unit {

    override fun invoke(view: View) {
        holder.onClickListener.invoke(view, url, TrackingEvent.DETAIL_CLICK_ORIGIN_LINK)
    }

}
