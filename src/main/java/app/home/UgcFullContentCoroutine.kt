/*
 * Loads a post's full content for the NoticeViewModel. It is served from the repository when
 * present; otherwise it is fetched, saved as a Post and re-read before posting. loading is raised
 * only around the network path, and fullNews receives null when the request fails or the response
 * carries no news.
 */
package app.home

import com.zaldatix.android.brivobex.model.ObjTypeEnum
import app.http.api.RequestOptions
import java.util.concurrent.CancellationException
import app.net.errors.RetryStateHolder

suspend fun NoticeViewModel.loadUgcFullContent(newsId: Long) {
    var newsFull = repository.getNews(newsId)
    if (newsFull != null) {
        fullNews.postValue(newsFull)
    } else {
        loading.postValue(true)
        RetryStateHolder.requester.apply {
            collectFlow(requestFlow {
                getUgcDetail(hashMapOf("news_id" to newsId.toString()))
            }, options = RequestOptions(true, filter = { e -> e is CancellationException }), onFailure = {
                loading.postValue(false)
                fullNews.postValue(null)
            }, onSuccess = {
                loading.postValue(false)
                var news = it.news
                if (news == null) {
                    fullNews.postValue(null)
                } else {
                    // Set before saving so the stored copy carries the Post type.
                    news.objType = ObjTypeEnum.Post.type
                    repository.saveNews(news, false, false)
                    newsFull = repository.getNews(news.newsId)
                    fullNews.postValue(newsFull)
                }
            })
        }
    }
}
