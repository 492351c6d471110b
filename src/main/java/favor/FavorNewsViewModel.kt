/*
 * Manages the user's favorite news: a retried request that removes a favorite, and paged loading
 * of the favorites list, which is cached in the local database and then published. loadNewsFeed
 * requests one page using the shared paging state isFirstPage and token. On success it passes the
 * page to newsFeed, which saves the items, rebuilds the whole list from the database and posts it
 * to newsList. Each request sends the token stored from the previous response, so pages must load
 * one after another.
 */
package favor

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.zaldatix.android.brivobex.core.eventbus.FavorNewsEvent
import com.zaldatix.android.brivobex.model.FavorNews
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.req.CommonNewsIdReq
import com.zaldatix.android.brivobex.network.req.PageResponse
import eventbus.postLiveEvent
import app.selnetix.NewsFeedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.util.NewsCoroutines

class FavorNewsViewModel : NewsFeedViewModel() {

    //收藏新闻
    fun favorNews(news: News?, scope: CoroutineScope? = null): Job? {
        val selectStatus = true
        // A null news returns null and launches nothing.
        if (news == null) {
            return null
        }
        // Runs in the caller's scope if one is given, otherwise in viewModelScope, on the IO
        // dispatcher with exceptions logged.
        return (scope ?: viewModelScope).launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            if (!selectStatus) {
                RetryStateHolder.instance.collectFlow(
                    RetryStateHolder.instance.requestFlow {
                        this.addCollection(
                            CommonNewsIdReq(
                                news.newsId,
                                news.objType
                            )
                        )
                    },
                    onSuccess = { response ->
                        response ?: return@collectFlow
                        UserSession.setFavorCount(response.favorCount)
                        postLiveEvent(FavorNewsEvent(2))
                    }
                )
            } else {
                // On success the read count is updated even when the response is null; only the
                // favor count update and FavorNewsEvent(2) need a non-null response.
                RetryStateHolder.instance.collectFlow(
                    RetryStateHolder.instance.requestFlow {
                        this.removeCollection(
                            CommonNewsIdReq(
                                news.newsId,
                                news.objType
                            )
                        )
                    },
                    onSuccess = { response ->
                        newsDb.newsDao().updateReadCount(news.newsId, news.mediaId)
                        response ?: return@collectFlow
                        UserSession.setFavorCount(response.favorCount)
                        postLiveEvent(FavorNewsEvent(2))
                    }
                )
            }
        }

    }


    fun loadNewsFeed(isVideo: Int) {
        // A load starts only while more pages remain and no earlier load is still active, so
        // overlapping calls are dropped.
        if (isFirstPage&&loadingJob?.isActive!=true) {
            loadingJob = viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                val newsFlow = RetryStateHolder.instance.requestFlow {
                    val hashMap = HashMap<String, Any>()
                    hashMap["type"] = 0
                    hashMap["token"] = token
                    hashMap["short_video"] = isVideo
                    // The request sends type 0, the current paging token and the short_video flag.
                    getCollectionList(hashMap)
                }.catch {
                    // without a paging token, fall back to the cached favorites
                    if (TextUtils.isEmpty(token)) {
                        // With no token, a failed first request still publishes whatever favorites
                        // are cached.
                        newsFeed(null, isVideo)
                    }
                }
                RetryStateHolder.instance.collectFlow(
                    newsFlow,
                    onSuccess = {
                        if (TextUtils.isEmpty(token)) {
                            // The cache for this kind is cleared only on the first request (empty
                            // token), so the first page replaces old favorites and later pages add
                            // to them.
                            if (isFirstPage) {
                                newsDb.favorNewsDao().deleteFavorites(isVideo)
                            }
                        }
                        newsFeed(it as PageResponse<News>?, isVideo)
                    }
                )
            }
        }

    }


    private suspend fun newsFeed(result: PageResponse<News>?, isVideo: Int) {

        result?.let {
            // An empty response token means the last page has arrived. Setting isFirstPage to
            // false then blocks further loads. Otherwise the token is kept for the next request.
            if (TextUtils.isEmpty(it.token)) {
                isFirstPage = false
            } else {
                isFirstPage = true
                token = it.token
            }
            val favorNewsList = mutableListOf<FavorNews>()
            // Each item is tagged as a favorite article or video by isVideo, saved, and its id
            // recorded as a FavorNews row for the given kind.
            it.list?.map { item ->
                if(isVideo==0){
                    item.newsType = "favor"
                }else{
                    item.newsType = "favor_video"
                }
                favorNewsList.add(
                    FavorNews(item.newsId, isVideo)
                )
                item.type = "favor"
                repository.saveNews(item)// Cloud News save db
            }
            newsDb.favorNewsDao().insertAll(favorNewsList)
        }
        val newsFeed = mutableListOf<NewsModel>()


        // The list is rebuilt from the database, not from the response. Articles (0) become small
        // items typed "favor"; videos (1) become common items.
        if (isVideo == 0) {
            val nf = newsDb.favorNewsDao().queryFavorites(0)
            nf.forEach { news ->
                news.type = "favor"
                newsFeed.add(
                    NewsModel.CommonSmallItem(
                        news
                    )
                )
            }
        } else {
            val nf = newsDb.favorNewsDao().queryFavorites(1)
            nf.forEach { news ->
                newsFeed.add(
                    NewsModel.CommonNewsItem(
                        news
                    )
                )
            }
        }

        // postValue is used because this runs off the main thread.
        newsList.postValue(newsFeed)
    }
}
