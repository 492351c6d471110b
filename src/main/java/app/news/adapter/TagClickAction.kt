/*
 * On a tag click, reports NewsTag_Click with the host's event as From, then passes the tag string
 * to the host's onClickLister as DETAIL_CLICK_TAG.
 */
package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import app.util.UpEventHelper

internal class TagClickAction(private val host: TagViewHolder, private val tag: String) : (View) -> Unit {

    override fun invoke(v: View) {
        UpEventHelper.reportEventVarargs("NewsTag_Click", "Type", "News", "From", host.event)
        host.onClickLister.invoke(v, tag, TrackingEvent.DETAIL_CLICK_TAG)
    }

}
