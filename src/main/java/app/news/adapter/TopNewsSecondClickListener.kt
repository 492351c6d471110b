package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.News

class TopNewsSecondClickListener(
    private val holder: ForyouTopHeaderHolder,
    private val news: News
) : View.OnClickListener {
    /**
     * Forwards the tapped news to the holder's listener as a top-of-feed click.
     */
    override fun onClick(view: View) {
        holder.onClickListener(view, news, TrackingEvent.CLICK_FORYOU_TOP)
    }
}
