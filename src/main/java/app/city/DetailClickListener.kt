package app.city

import android.view.View
import app.selnetix.TrackingEvent

/**
 * Forwards a click to the holder's listener with this tag and the detail-click tracking event.
 */
class DetailClickListener(
  private val holder: TopicsAdapter.TopicViewHolder,
  private val tag: String
) : Function1<View, Unit> {
  override fun invoke(view: View) {
    holder.clickListener.invoke(view, tag, TrackingEvent.DETAIL_CLICK_TAG)
  }
}
