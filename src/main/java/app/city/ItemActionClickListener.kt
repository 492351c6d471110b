package app.city

import android.view.View

import app.cards.ForyouTopNewsFragment
import app.selnetix.TrackingEvent

import com.zaldatix.android.brivobex.model.News

/**
 * Click on one row of the for-you top stories card (position is the row's one-based place): the
 * fragment's onItemClick gets the story with CLICK_FORYOU_TOP.
 */
class ItemActionClickListener(
    private val fragment: ForyouTopNewsFragment,
    private val news: News,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.onItemClick?.invoke(view, news, TrackingEvent.CLICK_FORYOU_TOP)
    }
}
