/*
 * Builds click listeners for two kinds of row. A city row hands its city to the adapter's
 * listener, and a top-news row forwards the click to the fragment's handler with a tracking event.
 */
package app.city

import android.view.View
import app.cards.ForyouTopNewsFragment
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.News

fun cityListItemClickHandler(adapter: CityListAdapter, city: City): View.OnClickListener {
    return View.OnClickListener {
        // Taps that NewsUiUtils.isRapidTap flags are dropped, so a quick double tap does not
        // select the city twice.
        if (!NewsUiUtils.isRapidTap()) {
            adapter.listener.onCitySelected(false, city)
        }
    }
}

fun foryouTopNewsClickHandler(fragment: ForyouTopNewsFragment, news: News): View.OnClickListener {
    return View.OnClickListener { view ->
        fragment.onItemClick?.invoke(view, news, TrackingEvent.CLICK_FORYOU_TOP)
    }
}
