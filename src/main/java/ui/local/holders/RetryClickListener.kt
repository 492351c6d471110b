/*
 * Passes a retry tap to the holder's callback as "retry" with CLICK_EXPAND.
 */
package ui.local.holders

import android.view.View
import app.selnetix.TrackingEvent

class RetryClickListener(val holder: LocalExpandViewHolder) :
    View.OnClickListener {

    override fun onClick(v: View) {
        holder.onClickLister(v, "retry", TrackingEvent.CLICK_EXPAND)
    }
}
