/*
 * When the search box gains focus, shows the history, hides the top news and cancels pending
 * topNewsMessageWhat messages on the activity's handler. Losing focus changes nothing.
 */
package app.search

import android.view.View
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity

class SearchFocusChangeListener(val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun `onFocusChange`(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.binding.clyHistory.visibility = View.VISIBLE
            activity.binding.topNewsLl.visibility = View.GONE
            activity.handler.removeMessages(activity.topNewsMessageWhat)
        }
    }
}
