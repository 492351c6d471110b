package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldatix.android.brivobex.model.News
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import app.repository.offline.NewsRepository
import androidx.lifecycle.viewModelScope
import app.http.api.ApiClient
import app.news.media.collectResult
import com.zaldatix.android.brivobex.model.MediaDetailModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The three-thread pool behind the dispatcher is never closed in this class; the ViewModel holds
 * it for its whole life.
 */
class FeedViewModel: ViewModel() {
    val repository = NewsRepository.instance
    var cache = linkedMapOf<Int, List<News>>()
    val newsLiveData: MutableLiveData<Pair<Long, List<News>>> = MutableLiveData()
    /** A media category's first news, kept per category once loaded (MediaNewsLoader). */
    val mediaCache = linkedMapOf<Int, List<News>>()
    /** (media id, its first news), posted by MediaNewsLoader. */
    val mediaLiveData: MutableLiveData<Pair<Long, List<News>>> = MutableLiveData()
    val dispatcher = Executors.newFixedThreadPool(3).asCoroutineDispatcher()

    /** Posts (requestId, up to three top news) for the page at position (TopNewsCoroutine: cached per page, else fetched). */
    fun loadTopNews(position: Int, requestId: Long) {
        viewModelScope.launch(dispatcher) {
            TopNewsCoroutine(this@FeedViewModel, position, requestId)
        }
    }

    /** Posts (requestId, the first page of that media's news) for the page at position; empty on error. */
    fun loadMediaNews(position: Int, requestId: Long, model: MediaDetailModel.MediaHeaderItem) {
        viewModelScope.launch(dispatcher) {
            var list: List<News> = emptyList()
            with(ApiClient) {
                requestFlow {
                    getMediaFeedList(
                        hashMapOf<String, Any>("token" to "", "media_id" to model.newsMedia.mediaId, "type" to 0)
                    )
                }.catch {
                }.collectResult {
                    list = it.list ?: emptyList()
                }
            }
            cache[position] = list
            newsLiveData.postValue(requestId to list)
        }
    }
}
