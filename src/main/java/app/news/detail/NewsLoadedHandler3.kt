/*
 * Handles the event that delivers a loaded News to the detail activity. The news is stored on
 * every delivery, but setup runs only while the activity's newsId is still 0. Setup records the
 * id, loads the banner ad once and binds the like/share view. It then runs an action chosen by
 * entryType, updates the follow state and reports a page view.
 */
package app.news.detail

import app.comment.DeferredAction
import app.binding.NewsVideoBinding
import app.selnetix.OneShotEvent
import adhelper.AdHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.widget.LikeShareView
import com.tencent.mmkv.MMKV
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsLoadedHandler3(private val activity: NewsDetailActivity) :
    (OneShotEvent<*>?) -> Unit {
    override fun invoke(event: OneShotEvent<*>?) {
        // A null event or null content does nothing. Content that is not a News makes the cast
        // throw.
        val news = event?.getContentIfNotHandled() as News?
        news?.let {
            val news = it
            // currentNews is replaced even when newsId is already set, so only the block below is
            // skipped on later deliveries.
            activity.currentNews = news
            if (activity.newsId == 0L) {
                activity.newsId = news.id
                if (news.type == "historyToday") {
                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        // Stores when a historyToday item was opened. A failing write is swallowed
                        // so that setup continues.
                        MMKV.defaultMMKV().encode("key_last_tip_history_news_time", currentTimeMillis)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                // bannerLoaded keeps the banner from loading twice. Disabled ads and
                // YouTube-linked news get no banner.
                if (!AdHelper.isAdDisabled() && !activity.bannerLoaded && !news.linkUrlContainYoutube()) {
                    if (news.isHistoryNews()) {
                        (activity.getBinding() as NewsVideoBinding).bannerAd.positionId = "Banner_HistoryToday"
                    }
                    (activity.getBinding() as NewsVideoBinding).bannerAd.loadAd(false)
                    activity.bannerLoaded = true
                }
                setNews(activity, news)
                refreshMenu(activity)
                val likeShareView = (activity.getBinding() as NewsVideoBinding).likeShareView
                // The read count is raised by one before bindNews, so the bound view receives the
                // incremented value.
                news.readCount = news.readCount + 1
                likeShareView.bindNews(
                    news,
                    listener = LikeShareForwarder(activity)
                )
                news.read = 1
                LikeShareView.helper.updateLikeShareDefault(activity.currentNews, 6)
                // Value 3 starts LiveObserverCoroutine on the IO dispatcher, 4 loads the news page
                // through the view model and 5 triggers sharing. Other values add nothing here.
                when (activity.entryType) {
                    3 -> {
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            LiveObserverCoroutine(activity)
                        }
                    }
                    4 -> activity.viewModel.loadNewsPage(
                        newsId = activity.currentNews?.newsId,
                        mediaId = activity.currentNews?.mediaId,
                        objType = activity.currentNews?.objType,
                        fromPush = isPushEntry(activity)
                    )
                    5 -> likeShareView.onShareClick()
                }
                NewsApplication.pushTime = 0
                updateFollowState(activity)
                reportPageView(activity)
                try {
                    // For shortcutType 11, a DeferredAction runs 500 ms later on the like/share
                    // view. Errors here, including a failed binding cast, are printed and ignored.
                    if (activity.shortcutType == 11) {
                        (activity.getBinding() as NewsVideoBinding).likeShareView.postDelayed(
                            DeferredAction(
                                activity,
                                1
                            ), 500)
                    }
                } catch (e2: Throwable) {
                    e2.printStackTrace()
                }
            }
        }
    }

}
