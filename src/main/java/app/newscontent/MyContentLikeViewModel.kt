/*
 * Holds LiveData for a liked-content screen: two paged like lists, a loading flag and one loaded
 * news item. loadContent picks a loader by type. Posts come from the local repository, or are
 * fetched, tagged and stored first. Discuss items go to loadElectionNews and all other types to
 * loadFullContentNews. loadPage and loadVideoPage launch the page fetchers on the IO dispatcher,
 * and those fetchers post their results into the list fields.
 */
package app.newscontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.repository.offline.NewsRepository
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.rsp.UserContent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyContentLikeViewModel : ViewModel() {

    val repository: NewsRepository = NewsRepository.instance
    val userLikeNorList = MutableLiveData<Pair<Int, List<UserContent>>>()
    val userLikeVideoList = MutableLiveData<Pair<Int, List<UserContent>>>()
    val loadingState = MutableLiveData<Boolean>()
    /**
     * The first value is 0 whenever a post is found; on failure or a missing news body, null is
     * posted instead of a pair.
     */
    val ugcNews = MutableLiveData<Pair<Int, News?>>()

    fun loadContent(type: Int, newsId: Long) {
        if (type == ObjTypeEnum.Post.type) {
            viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
                // Use the stored copy if there is one, otherwise fetch the post and store it first
                val newsInDb = repository.getNews(newsId)
                if (newsInDb != null) {
                    ugcNews.postValue(Pair(0, newsInDb))
                } else {
                    // Loading is flagged only when the network is needed; a stored copy is posted
                    // without touching loadingState.
                    loadingState.postValue(true)
                    val request = RetryStateHolder.instance.requestFlow(
                        api = {
                            getUgcDetail(hashMapOf("news_id" to newsId.toString()))
                        }
                    )

                    // Cancellation exceptions are matched by the options predicate, and both
                    // callbacks clear loadingState before posting to ugcNews.
                    RetryStateHolder.instance.collectFlow(
                        request, options = RequestOptions(enableCancellation = true) { e -> e is CancellationException },
                        onFailure = {
                            loadingState.postValue(false)
                            ugcNews.postValue(null)
                        }, onSuccess = { detailRsp ->
                            loadingState.postValue(false)
                            val news = detailRsp.news
                            if (news == null) {
                                ugcNews.postValue(null)
                            } else {
                                // The type is set before saving, and the copy read back from the
                                // repository, not the response object, is what gets posted.
                                news.objType = ObjTypeEnum.Post.type
                                repository.saveNews(news, false, false)
                                ugcNews.postValue(Pair(0, repository.getNews(news.newsId)))
                            }
                        })
                }
            }
        } else if (type == ObjTypeEnum.Discuss.type) {
            // Discuss items skip the repository lookup and the loading flag here; both are left to
            // loadElectionNews.
            viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
                loadElectionNews(newsId)
            }
        } else {
            viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
                loadFullContentNews(newsId, type)
            }
        }
    }

    /** Loads one page of the user's liked news (not videos) into userLikeNorList. */
    fun loadPage(userId: Long, page: Int) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            getUserLikeNorList(userId, page)
        }
    }

    /** Loads one page of the user's liked videos into userLikeVideoList. */
    fun loadVideoPage(userId: Long, page: Int) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines) {
            getUserLikeVideoList(userId, page)
        }
    }
}
