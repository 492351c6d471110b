/*
 * Consumes a one-shot loaded-news event for the detail activity. Incomplete history news triggers
 * a reload chosen by object type. Otherwise the news is stored on the activity, and the banner,
 * header, like/share bar and tags are bound. Read counters are then updated, and the open mode
 * picks an automatic like, a page load or a share. In either case, source type 11 schedules a
 * continue-records update.
 */
package app.news.detail

import adhelper.AdHelper
import app.selnetix.OneShotEvent
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import com.zaldatix.android.brivobex.widget.LikeShareView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NewsLoadedHandler(
    private val activity: NewsDetailActivity,
) : (OneShotEvent<News>?) -> Unit {
    override fun invoke(event: OneShotEvent<News>?) {
        // A null or already-handled event returns without doing anything, so each news is
        // processed only once.
        val news: News = event?.getContentIfNotHandled() ?: return
        // History news with a zero or negative dayTime is not shown. Instead, readTime is reset
        // and a fetch matching the object type is started.
        if (news.isHistoryNews() && news.dayTime <= 0L) {
            val objType: Int = activity.objType
            activity.readTime = 0L
            when {
                objType == ObjTypeEnum.Discuss.type ->
                    activity.viewModel.loadCommentNews(activity.serverNewsId)
                objType == ObjTypeEnum.Post.type ->
                    activity.viewModel.loadNewsMedia(activity.serverNewsId)
                else ->
                    activity.viewModel.updateNewsState(
                        newsId = activity.serverNewsId,
                        isLiked = activity.sourceType == 100016,
                        isChecked = true,
                    )
            }
        } else {
            activity.news = news

            // The banner loads at most once per activity. The flag is set only after loading, so a
            // link skipped for containing YouTube leaves it open for a later event.
            if (!AdHelper.isAdDisabled() && !activity.bannerAdShown) {
                val shouldHideBanner: Boolean = news.linkUrlContainYoutube()
                if (!shouldHideBanner) {
                    // For history news, the position id must be set before loadAd so that this
                    // load uses it.
                    if (news.isHistoryNews()) {
                        activity.binding.bannerAd.positionId = "Banner_HistoryToday"
                    }
                    activity.binding.bannerAd.loadAd(isManual = false)
                    activity.bannerAdShown = true
                }
            }

            if (news.isVoiceNews() || news.isVideoNews()) {
                NewsApplication.stopAudio()
            }
            news.id
            news.newsId
            news.newsType

            if (news.type == "historyToday") {
                val currentTime: Long = System.currentTimeMillis()
                try {
                    // A failure to write the last-tip time is swallowed, so binding still
                    // continues.
                    MMKV.defaultMMKV()
                        .encode("key_last_tip_history_news_time", currentTime)
                } catch (ignore: Exception) {
                    ignore.toString()
                }
            }

            activity.bindNews(news)
            activity.refreshHeader()
            news.readCount = news.readCount + 1
            activity.binding.likeShareView.bindNews(news, lis = NewsLikeShareListener(activity))
            news.isRead = 1
            LikeShareView.updateLikeShare(activity.news)

            // The open mode decides the follow-up action once the news is shown
            when (activity.openMode) {
                // Waits 500 ms off the main thread, then re-reads activity.news on the main
                // thread. It likes the news only if it is present and still unliked.
                3 ->
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        delay(timeMillis = 500L)
                        withContext(Dispatchers.Main) {
                            val loadedNews: News? = activity.news
                            if (loadedNews != null && loadedNews.isLiked == 0) {
                                activity.binding.likeShareView.onLikeClick()
                            }
                        }
                    }
                4 ->
                    activity.viewModel.loadNewsPage(
                        activity.news?.newsId,
                        activity.news?.mediaId,
                        activity.news?.objType,
                        activity.news?.isNewsPostDiscuss() == true,
                    )
                // Mode 5 opens sharing; modes other than 3, 4 and 5 do nothing here.
                5 ->
                    activity.binding.likeShareView.onShareClick()
            }

            NewsApplication.pushTime = 0L
            activity.refreshTags()
            activity.onReadStarted()
        }

        // Runs after both branches; any failure while scheduling the delayed update is caught and
        // printed.
        try {
            if (activity.sourceType == 11) {
                activity.binding.likeShareView.postDelayed({
                    activity.updateContinueRecords()
                }, 500L)
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }
}
