/*
 * Loads the hot-news list from the local database and, when needed, fetches the next page from the
 * network, then posts the list with blocked news removed to newsLiveData. lastFetchTime and
 * nextToken live in the companion, so all instances share them. Each call runs on the IO
 * dispatcher, and fetched items are saved as news plus TopNews id entries before the database is
 * read again, so observers receive database content rather than the raw response.
 */
package app.hotnews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.errors.NewsApiService as ApiService
import app.net.errors.RetryStateHolder
import app.repository.offline.NewsRepository
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.TopNews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class HotNewsViewModel : ViewModel() {

    companion object{
        /**
         * Epoch millis of the last successful refresh; 0 means none has happened yet.
         */
        var lastFetchTime = 0L
        /**
         * Paging token from the last response; empty means no next page is known.
         */
        var nextToken = ""
    }

    /**
     * Set for the length of a network fetch so that a concurrent load-more posts cached data
     * instead.
     */
    private var loading = false
    private val repository = NewsRepository(NewsDb.getDatabase(NewsApplication.getAppContext()))
    val newsLiveData = MutableLiveData<List<News>>()

    fun loadTopNews(isRefresh:Boolean){ val refresh = isRefresh
        viewModelScope.launch (Dispatchers.IO){
            val originNews = repository.db.newsDao().getTopNews()
            val originFilter = originNews.filter {
                !BlockUserHelper.isNewsBlocked(it)
            }

            // Load-more serves the cache when no next page token exists or at least 99 items are
            // cached. For example, with 100 cached items and refresh false, they are posted
            // without a request.
            if(!refresh && (nextToken.isEmpty() || originFilter.size >= 99)){
                newsLiveData.postValue(originFilter)
                return@launch
            }


            // A refresh within 10 minutes of the last one reuses the cache if it holds at least 10
            // items: fetched 4 minutes ago with 12 cached items skips the network.
            if(refresh && System.currentTimeMillis() - lastFetchTime < TimeUnit.MINUTES.toMillis(10) && originFilter.size >= 10){
                newsLiveData.postValue(originFilter)
                return@launch
            }

            // Refresh calls are not held back by an ongoing load.
            if(!refresh && loading){
                //正在加载中，直接返回当前数据
                newsLiveData.postValue(originFilter)
                return@launch
            }
            loading = true
            // A refresh restarts paging, so the first page replaces the cleared entries.
            if(refresh) {
                nextToken = ""
                repository.clearTopNewsSuspend()
            }
            val ret = RetryStateHolder.call { api: ApiService ->
                val hashMap = HashMap<String, Any>()
                // An empty token asks for the first page.
                hashMap["token"] = nextToken
                hashMap["scene"] = 0
                return@call api.getHotNews(hashMap)
            }
            val baseResp = ret.data
            if (ret.error == null && baseResp != null) {
                val resp = baseResp.data
                val newsList = resp?.list
                // A missing token becomes empty, so later load-more calls only serve the cache.
                nextToken = resp?.token ?: ""

                val topNewsList = arrayListOf<TopNews>()
                newsList?.filter {
                    !BlockUserHelper.isNewsBlocked(it)
                }?.forEach {
                    it.resetNewsId()
                    it.newsType = it.mediaId.toString()
                    it.type = "top"

                    repository.saveNews(it,false,false)
                    //创建topNewsList
                    topNewsList.add(TopNews(it.newsId))
                }

                //保存topNewsList
                repository.saveTopNews(topNewsList)

                // Only a successful refresh moves lastFetchTime; a failed one leaves the reuse
                // window as it was.
                if(refresh){
                    lastFetchTime = System.currentTimeMillis()
                }
            }
            loading = false
            //获取最新的数据
            val latestNews = repository.db.newsDao().getTopNews()
            val filter = latestNews.filter {
                !BlockUserHelper.isNewsBlocked(it)
            }
            newsLiveData.postValue(filter)
        }
    }

    /** True while a page is being fetched. */
    val isLoading: Boolean
        get() = loading
}
