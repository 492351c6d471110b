/*
 * Click listener that passes the tapped view to the holder's callback with the fixed item
 * "BannedTip" and the banned-tip tracking event.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent

class BannedTipClickAction(private val holder: SimpleClickHolder): Function1<View, Unit> {
    override fun invoke(view: View) {
        holder.onClickLister.invoke(view, "BannedTip", TrackingEvent.CLICK_BANNED_TIP)
    }
}
