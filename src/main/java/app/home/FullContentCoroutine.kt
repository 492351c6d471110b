/*
 * Loads one news item for display. A stored local copy is posted directly; otherwise loading is
 * shown and the item is fetched over the network, as a short-video detail when objType is the
 * video type or as general news info otherwise. The fetched item is saved, reread from the
 * repository and posted. Both branches go through RetryStateHolder's requestFlow and collectFlow,
 * and their catch and collect callbacks each clear loading and post either a news object or null.
 */
package app.home

import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import java.util.concurrent.CancellationException

class FullContentCoroutine(
    val viewModel: NoticeViewModel,
    val newsId: Long,
    val objType: Int
) {

    suspend fun getNewsFullContentNews() {
        // A cached copy skips the network entirely, and no refresh happens when one is found.
        var news = viewModel.repository.getLocalNews(newsId)
        if (news != null) {
            viewModel.newsLiveData.postValue(news)
        } else {
            // Loading is raised only on the network path, and both the catch and collect callbacks
            // lower it again.
            viewModel.loadingLiveData.postValue(true)
            if (objType == ObjTypeEnum.Video.type) {
                // The filter checks each error for CancellationException; what that result changes
                // is decided inside RetryStateHolder, and the catch callback posts null.
                RetryStateHolder.instance.collectFlow(
                    flow = RetryStateHolder.instance.requestFlow {
                        getShortVideoDetail(FullNewsReq(newsId))
                    }, options = RequestOptions(ignoreErrors = true, filter = { e ->
                        e is CancellationException
                    }),
                    catch = {
                        viewModel.loadingLiveData.postValue(false)
                        viewModel.newsLiveData.postValue(null)
                    },
                    collect = {
                        viewModel.loadingLiveData.postValue(false)
                        val fullNews = it.news
                        if (fullNews == null) {
                            viewModel.newsLiveData.postValue(null)
                        } else {
                            // The fetched object is prepared before it is saved, so the stored
                            // copy includes that content.
                            fullNews.detailNewsSetContent()
                            viewModel.repository.saveNews(fullNews, false, false)
                            // The item is reread from the repository instead of posting fullNews,
                            // so observers get the stored form; null is posted if that read finds
                            // nothing.
                            news = viewModel.repository.getLocalNews(newsId)
                            if (news != null) {
                                viewModel.newsLiveData.postValue(news)
                            } else {
                                viewModel.newsLiveData.postValue(null)
                            }
                        }
                    })
            } else {
                // Same steps as the video branch, but any other objType uses the general news-info
                // request.
                RetryStateHolder.instance.collectFlow(
                    flow = RetryStateHolder.instance.requestFlow {
                        getNewsInfo(FullNewsReq(newsId))
                    }, options = RequestOptions(ignoreErrors = true, filter = { e ->
                        e is CancellationException
                    }),
                    catch = {
                        viewModel.loadingLiveData.postValue(false)
                        viewModel.newsLiveData.postValue(null)
                    },
                    collect = {
                        viewModel.loadingLiveData.postValue(false)
                        val fullNews = it.news
                        if (fullNews == null) {
                            viewModel.newsLiveData.postValue(null)
                        } else {
                            fullNews.detailNewsSetContent()
                            viewModel.repository.saveNews(fullNews, false, false)
                            news = viewModel.repository.getLocalNews(newsId)
                            if (news != null) {
                                viewModel.newsLiveData.postValue(news)
                            } else {
                                viewModel.newsLiveData.postValue(null)
                            }
                        }
                    })
            }

        }
    }

}
