/*
 * Handles a view click according to the integer type, casting the two untyped constructor values
 * to the pair that type expects. Type 0 expects a location row holder and its adapter, types 1 and
 * 2 expect a news item and its holder, and any other value expects a fragment and a news item. A
 * wrong pairing fails with a ClassCastException when the click happens, not when the listener is
 * built. Types 1 and 2 mark the news as read and rebind before forwarding the click.
 */
package app.city

import android.graphics.Color
import android.view.View
import app.cards.ForyouTopNewsFragment
import app.selnetix.TrackingEvent
import app.news.adapter.SmallNewsViewHolder
import app.newsfeed.viewholder.NewsSimpleViewHolder
import app.util.NewsUiUtils.isRapidTap
import com.zaldatix.android.brivobex.model.News

class ActionClickListener(
    val first: Any,
    val second: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val event = TrackingEvent.CLICK_NEW
        when (type) {
            0 -> {
                val holder = first as CityListAdapter.LocationViewHolder
                val adapter = second as CityListAdapter
                // Returns before any view change when isRapidTap is true, so a suppressed tap
                // leaves the button clickable and the progress bar hidden.
                if (isRapidTap()) {
                    return
                }
                // Nothing here makes the button clickable again or hides the progress bar, so
                // whatever handles onRequestLocation has to restore them.
                holder.binding.btnLocation.isClickable = false
                holder.binding.tvCurrentCity.text = null
                holder.binding.pbLocation.visibility = View.VISIBLE
                adapter.listener.onRequestLocation()
            }

            1 -> {
                val news = first as News
                val holder = second as SmallNewsViewHolder
                news.isRead = 1
                holder.binding.newsContainer.setBackgroundColor(Color.TRANSPARENT)
                holder.bindEngagement(news)
                holder.onClickListener.invoke(view, news, event)
            }

            2 -> {
                val news = first as News
                val holder = second as NewsSimpleViewHolder
                news.isRead = 1
                holder.bind(news)
                holder.onClickListener.invoke(view, news, event)
            }

            else -> {
                val fragment = first as ForyouTopNewsFragment
                val news = second as News
                fragment.run {
                    // Does nothing when onItemClick is null, and it reports CLICK_FORYOU_TOP
                    // instead of the event value used by the other branches.
                    onItemClick?.invoke(view, news, TrackingEvent.CLICK_FORYOU_TOP)
                }
            }
        }


    }
}
