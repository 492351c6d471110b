/*
 * Forwards an origin-link click to the holder's listener, with the fixed string "positionId" as
 * the payload instead of a news object.
 */
package app.news.holder

import android.view.View
import app.selnetix.TrackingEvent

class OriginLinkClick(private val holder: BlockLoadingHelper) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.apply {
            onClickListener.invoke(view, "positionId", TrackingEvent.DETAIL_CLICK_ORIGIN_LINK)
        }
    }

}
