/*
 * Loads a topic's posts page by page, drops posts from blocked users, saves each post to the local
 * database and publishes the growing list to newsLiveData. loadSubjectNews runs at most one
 * request at a time on the IO dispatcher. scheduleNews then updates pageToken and hasMore from the
 * response, so the next call continues from where the previous page ended.
 */
package app.post

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.api.ApiDelegate
import app.util.AppScopes
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SubjectNewsViewModel : ViewModel() {
    private val TAG = "SubjectNewsViewModel"

    internal var loadJob: Job? = null

    private val database: NewsDb by lazy { NewsDb.getInstance(NewsApplication.getContext()) }
    // 给UI刷新用的LiveData
    val newsLiveData = MutableLiveData<List<NewsModel>>()
    // 是否有更多
    internal var hasMore = true
    // 加载分页，每页结束后，保存pageToken
    internal var pageToken = ""
    internal val newsItems = ArrayList<NewsModel>()

    fun loadSubjectNews(topicId: Long) {
        // No request is made once a response has come back with an empty token. No request is made
        // while an earlier load is still running, so a page is never fetched twice.
        if (!hasMore) return
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
            with(ApiDelegate) {
                requestFlow {
                    val req = HashMap<String, Any>()
                    // The first call sends an empty token. Each later call sends the token saved
                    // from the previous response.
                    req["token"] = pageToken
                    req["subject_id"] = topicId.toString()
                    getUgcBySubject(req)
                }.catch {
                    it.message
                }.collectRequest {
                    scheduleNews(it)
                }
            }
        }
    }

    private suspend fun scheduleNews(pageResponse: PageResponse<News?>?) {
        // A null response still republishes the current list, so observers always get a value.
        if (pageResponse == null) {
            newsLiveData.postValue(newsItems.toList())
            return
        }
        // On an empty token, hasMore becomes false and pageToken keeps its last value.
        hasMore = if (TextUtils.isEmpty(pageResponse.token)) {
            false
        } else {
            pageToken = pageResponse.token
            true
        }
        val list = pageResponse.list
        if (list.isNullOrEmpty()) {
            newsLiveData.postValue(newsItems.toList())
            return
        }
        
        val filteredList = list.filterNotNull().filter { !BlockUserHelper.instance.isNewsBlocked(it) }
        
        filteredList.forEach { news ->
            news.resetNewsId()
            database.retainDao.updateNewsFlags(news, false, false)
            // Re-read the stored copy so the list shows what was saved
            val dbNews = database.retainDao.findNewsByIdLite(news.newsId)
            // A post that cannot be read back after saving is skipped, so the list holds only
            // stored copies.
            if (dbNews != null) {
                dbNews.realPostContent
                newsItems.add(NewsModel.NorPostItem(dbNews))
            }
        }
        // toList posts a snapshot, so later appends do not change a list that observers already
        // hold.
        newsLiveData.postValue(newsItems.toList())
    }
}
