package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldatix.android.brivobex.model.News
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import app.repository.offline.NewsRepository

/**
 * The three-thread pool behind the dispatcher is never closed in this class; the ViewModel holds
 * it for its whole life.
 */
class FeedViewModel: ViewModel() {
    val repository = NewsRepository.instance
    var cache = linkedMapOf<Any, Any>()
    val newsLiveData: MutableLiveData<Pair<Long, List<News>>> = MutableLiveData()
    val dispatcher = Executors.newFixedThreadPool(3).asCoroutineDispatcher()
}
