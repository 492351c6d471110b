/*
 * Adapts a view click to the holder's listener, reported as a discover click with an empty
 * payload.
 */
package app.newsfeed.adapter

import android.view.View
import app.selnetix.TrackingEvent

class DiscoverClickLambda(val holder: NewsCardViewHolder) : Function1<View, Unit> {

    override fun invoke(view: View) {
        holder.onClickListener(view, "", TrackingEvent.CLICK_DISCOVER)
    }
}
