package app.news.adapter

import android.view.View
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.model.NewsModel

/**
 * The "no" button of the location row: type 0 sends the item out as CLICK_LOCATION_NO.
 */
class ForyouLocationClick(
    val holder: ForyouLocationHolder,
    val item: NewsModel.ForyouLocationItem,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onClickListener(v, item, TrackingEvent.CLICK_LOCATION_NO)
    }
}
