/*
 * Loads the listen-news play list for a detail activity. The outer run shows the content area,
 * runs the fetch on the IO dispatcher and then shows either the empty popup or the list. The
 * nested fetch sends the activity's dataId and type through RetryStateHolder's request helper,
 * tags and saves each returned item, and appends them to the list it was given. The outer run
 * reads that list only after withContext returns, so it sees the full result.
 */
package app.cards

import android.view.View
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsDetailActivity
import app.http.api.ApiDelegate.Companion.request
import app.net.errors.NewsApiService
import app.net.errors.RetryStateHolder
import app.util.DateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListenNewsLoadDataCoroutine(val activity: ListenNewsDetailActivity) {
    class ListenNewsFetchCoroutine(val activity: ListenNewsDetailActivity, val collected: MutableList<News>) {
        class ListenNewsRequestCoroutine(val map: HashMap<String, Any>) {
            suspend fun run(param1: NewsApiService) = param1.getDailyTopNewsList(map)
        }

        suspend fun run() {
            val hashMap: HashMap<String, Any> = HashMap()
            hashMap["data_id"] = activity.dataId
            hashMap["type"] = activity.type
            val api = RetryStateHolder.instance.request {
                ListenNewsRequestCoroutine(hashMap).run(this)
            }

            val resp = api.data
            val e = api.exception
            // reqId is computed before the failure check, with a fallback for when no response or
            // request id is present.
            val reqId = resp?.requestId ?: ""
            // A failed call or missing body returns early and leaves collected unchanged, which
            // the caller then shows as the empty state.
            if (e != null || resp == null) {
                return
            }
            val data = resp.data ?: return
            val topNewsType = data.dailyTopNews ?: return
            val newsList = collected
            val newsItems = topNewsType.list
            // Items are gathered locally and added to collected in one addAll after the loop.
            val destination = ArrayList<News>()
            newsItems?.forEachIndexed { _, news ->
                activity.TAG
                DateHelper.formatDateTime(1000 * topNewsType.dayTime)
                topNewsType.type
                news.newsId
                news.title
                news.content
                news.fullContent
                news.requestId = reqId
                // newsType takes the string form of mediaId, and type marks each item as part of
                // the listen list.
                news.newsType = news.mediaId.toString()
                news.type = "type_listen_news_list"
                destination.add(news)
                // Each item is saved to newsRepository with both flags false as soon as it is
                // tagged.
                activity.newsRepository.saveNews(news, false, false)
            }
            newsList.addAll(destination)
        }
    }

    suspend fun run() {
        activity.popupWindow.visibility = View.GONE
        activity.binding.llContent.visibility = View.VISIBLE

        val playList = ArrayList<News>()
        val taq = activity.TAG
        val dataId = activity.dataId
        val q2 = run {
            withContext(Dispatchers.IO) {
                ListenNewsFetchCoroutine(activity, playList).run()
            }
        }
        val v = activity
                // An empty list covers both a response with no items and every early return in the
                // fetch.
                if (playList.isEmpty()){
                    v.popupWindow.visibility = View.VISIBLE
                    v.binding.llContent.visibility = View.GONE
                } else {
                    v.popupWindow.visibility = View.GONE
                    v.binding.llContent.visibility = View.VISIBLE
                    v.playList = playList
                    // The adapter is built over the same list instance stored in playList before
                    // updatePlayState runs.
                    v.binding.recyclerView.adapter = v.PlayListAdapter(playList)
                    v.updatePlayState()
                }

    }
}
