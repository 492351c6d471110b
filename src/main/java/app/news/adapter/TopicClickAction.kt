/*
 * Handles a tap on a subject tag: it reports a NewsTag_Click of type Subject with the holder's
 * event as its source, then passes the subject to the click callback.
 */
package app.news.adapter

import android.view.View
import app.city.FeedTag
import app.selnetix.TrackingEvent
import app.util.UpEventHelper

class TopicClickAction(
    private val tagHolder: TagHolder2,
    private val handler: FeedTag.SubjectTag
) : (View) -> Unit {
    override fun invoke(p0: View) {
        UpEventHelper.reportEventVarargs("NewsTag_Click", "Type", "Subject", "From", tagHolder.event)
        tagHolder.onClickListener(p0, handler.subject, TrackingEvent.CLICK_USER_CONTENT_SUBJECT)
    }
}
