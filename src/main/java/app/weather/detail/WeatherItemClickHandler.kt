/*
 * Dispatches click events from the weather detail list by event type. A header media click opens
 * the media screen for the item's mediaId, and a header comment click opens the comment list for
 * its objType and newsId. An item click logs a recommend-module event, shows an interstitial ad
 * and opens the news detail screen once the ad closes. Non-News data and all other events are
 * ignored.
 */
package app.weather.detail

import adhelper.AdEventListener
import adhelper.AdHelper
import android.view.View
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.home.weather.WeatherDetailActivity
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity

class WeatherItemClickHandler(
    private val activity: WeatherDetailActivity
) : (View, Any, TrackingEvent) -> Unit {

    override fun invoke(view: View, data: Any, event: TrackingEvent) {
        when (event) {
            TrackingEvent.CLICK_HEADER_LOCAL_MEDIA -> {
                if (data is News) {
                    SelneTixActivity.start(activity, data.mediaId, false)
                }
            }
            TrackingEvent.CLICK_HEADER_COMMENT -> {
                if (data is News) {
                    CommentListActivity.start(activity, data.objType, data.newsId, false, 24)
                }
            }
            TrackingEvent.CLICK_VIEW_ITEM -> {
                if (data is News) {
                    // The click is recorded before the ad is requested, so it is logged whether or
                    // not the ad ever closes.
                    RecommendModuleActionEvent.onEvent("Weather", "feed", "click", data)
                    // Local to this click, so each click gets its own flag, and the detail screen
                    // opens at most once per click even if the close callback fires again.
                    var handled = false
                    AdHelper.showInsertAd(
                        activity, "Weather_RecommendedNews",
                        object : AdEventListener {
                            override fun onAdPrepare() {}
                            override fun onAdClick(adPlatType: Int, ecpm: Double) {}
                            override fun onAdShow(adPlatType: Int, ecpm: Double) {}
                            override fun onAdReward(adInfo: OptAdInfo?, rewardAmount: Int) {}
                            override fun onAdClosed(isRewardVerified: Boolean) {
                                if (!handled) {
                                    // The IDs come from the clicked News captured by this
                                    // callback, so the screen opens for the item that was tapped.
                                    val params = NewsDetailNavigator.IntentParams().apply {
                                        newsAutoId = data.id
                                        newsId = data.newsId
                                        // History items are sent as historyToday and all others as
                                        // foryou; upEventFrom marks the Weather screen as the
                                        // source.
                                        forceType = if (data.isHistoryNews()) "historyToday" else "foryou"
                                        upEventFrom = "Weather"
                                        recommendSource = 2
                                    }
                                    NewsDetailNavigator.launch(activity, params)
                                    // Set only after launch returns, so an exception in launch
                                    // leaves the flag false.
                                    handled = true
                                }
                            }
                        }
                    )
                }
            }
            else -> {}
        }
    }
}
