/*
 * Dispatches clicks by type to five owners: NewsClickListener's static handler, a NewsItemBinder
 * bottom click, closing RecommendNewsSmallPop with an event, launching city search from
 * LocationActivity, or dismissing a PopupWindow. Any unlisted type takes the PopupWindow cast.
 */
package app.listener

import android.view.View
import android.widget.PopupWindow
import app.selnetix.TrackingEvent
import app.news.adapter.NewsItemBinder
import app.popup.RecommendNewsSmallPop
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity
import com.zaldatix.android.brivobex.ui.settings.LocationActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DialogClickListener(val owner:Any,val type:Int):View.OnClickListener {

    override fun onClick(v: View) {

        when(type){
            0->{
                val p = owner as NewsClickListener
                NewsClickListener.onViewClicked(p, v)
            }
            1->{
                val p = owner as NewsItemBinder
                p.onItemClick(v, v, TrackingEvent.CLICK_BOTTOM)
            }
            2->{
                val p = owner as RecommendNewsSmallPop
                UpEventHelper.reportEventWithValue("HotNews_Dialog_Close_Click", "From", p.from)
                // The dismissal is launched on a new main-dispatcher scope after the close event
                // has been reported.
                MainScope().launch {
                    p.dismiss()
                }
            }
            3->{
                val p = owner as LocationActivity
                // The show event is reported only when the source maps to a page name, but the
                // search screen launches either way.
                CitySearchActivity.getFromPageName(p.fromSource)?.let {
                    UpEventHelper.reportEventWithValue("Search_MoreCity_Show","From",it)
                }
                p.closeLauncher.launch(CitySearchActivity.createIntent(p, p.fromSource))
            }
            else->{
                val p = owner as PopupWindow
                p.dismiss()
            }
        }



    }
}
