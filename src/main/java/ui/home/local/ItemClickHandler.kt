/*
 * Routes tracked clicks from feed rows to their targets: each TrackingEvent case checks for the
 * payload type it needs, then opens a screen, launches news detail for a result, or edits the
 * adapter list. A payload of the wrong type makes the case do nothing.
 */
package ui.home.local

import android.view.View
import app.bus.EventBusHolder
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.util.UpEventHelper
import app.location.CityLocator
import com.zaldatix.android.brivobex.core.eventbus.SwitchNewTabEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.rsp.LocalService
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsLinkActivity
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import com.zaldatix.android.brivobex.ui.post.SubjectNewsActivity
import com.zaldatix.android.brivobex.ui.settings.LocationActivity

internal class ItemClickHandler(private val fragment: NorLocalFragment) : (View, Any, TrackingEvent) -> Unit {
    override fun invoke(v: View, any: Any, trackingEvent: TrackingEvent) {
        when (trackingEvent) {
            TrackingEvent.CLICK_FRESH_SOURCE, TrackingEvent.CLICK_LOCATION -> {
                // Both location and fresh-source clicks open the location screen with 1.
                LocationActivity.start(fragment.requireActivity(), 1)
            }
            TrackingEvent.CLICK_MEDIA_TOP -> {
                (any as? News)?.let {
                    SelneTixActivity.start(fragment.requireActivity(), it.mediaId, false)
                }
            }
            TrackingEvent.CLICK_REFRESH_BTN -> {
                //clear the hint data
                val event = SwitchNewTabEvent()
                // Posted before the attach check, so the event goes out even if the fragment is
                // detached.
                EventBusHolder.obtain()?.post(false, SwitchNewTabEvent::class.java.name, event)
                if (!fragment.isAdded) return
                // list[0] throws on an empty list; the catch turns that, and any other failure
                // here, into a printed stack trace.
                try {
                    val adapter = fragment.newsAdapter
                    if (adapter != null) {
                        val list = adapter.currentList.toMutableList()
                        val item = list[0]
                        // Only a HintHeadItem at index 0 is removed; any other first row leaves
                        // the list as it is. The edited copy is submitted so the adapter sees a
                        // new list.
                        if (item is NewsModel.HintHeadItem) {
                            list.removeAt(0)
                            adapter.submitList(list)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            TrackingEvent.CLICK_MORE_POST_COMMENT -> {
                val news = (any as? News) ?: return
                // The comment list opens with the news' object type and id.
                CommentListActivity.start(
                        fragment.requireActivity(),
                        news.objType,
                        news.newsId
                )
            }
            TrackingEvent.CLICK_LINK -> {
                val new = (any as? LocalService) ?: return
                // A fragment without a context opens nothing.
                fragment.context?.let {
                    NewsLinkActivity.open(it, new)
                }
            }
            // A dislike and a feed click both open the news detail.
            TrackingEvent.DISLIKE_NEWS, TrackingEvent.CLICK_FEED_ITEM -> {
                val news = (any as? News) ?: return
                // The detail opens only when the host is MainActivity; otherwise the click is
                // ignored.
                if (fragment.activity is MainActivity) {
                    // The bean gets the view model's foryouCityName and two zeros; the city id is
                    // set on it afterwards.
                    val paramBean = LoadParamBean(
                            fragment.viewModel.foryouCityName,
                            0,
                            0
                    )
                    paramBean.cityId = fragment.getCityId()
                    // A null launcher means no launch; going through it lets the fragment receive
                    // a result back.
                    fragment.resultLauncher?.launch(
                            NewsDetailNavigator.IntentParams().apply {
                                upEventFrom = news.type
                                newsAutoId = news.id
                                newsId = news.newsId
                                this.paramBean = paramBean
                                recommendSource = 1
                            }
                    )
                }
            }
            TrackingEvent.CLICK_WEATHER -> {
                // The event is reported before the weather detail opens for the current city,
                // tagged "Local".
                UpEventHelper.reportSimpleEvent("Home_Local_Weather_Click")
                WeatherDetailActivity.start(
                    fragment.requireActivity(),
                    CityLocator.currentCity(),
                    "Local"
                )
            }
            TrackingEvent.CLICK_SUBJECT_ITEM -> {
                (any as? SubjectResp)?.let {
                    // The subject screen opens with the subject's id and name.
                    SubjectNewsActivity.start(fragment.requireActivity(), it.subjectId, it.subjectName)
                }
            }
            else -> {

            }
        }
    }
}
