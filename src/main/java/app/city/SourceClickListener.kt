package app.city

import android.view.View
import app.newsfeed.viewholder.NewsSimpleViewHolder
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

/**
 * A click on a row's source icon, handed to the row's click listener as CLICK_SOURCE (opens the
 * source's page). type 2: holder is a NewsSimpleViewHolder; other types do nothing.
 */
class SourceClickListener(
    private val holder: Any,
    private val news: News,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            2 -> (holder as NewsSimpleViewHolder).onClickLister.invoke(view, news, TrackingEvent.CLICK_SOURCE)
        }
    }
}
