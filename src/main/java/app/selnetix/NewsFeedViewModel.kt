/*
 * Holds state shared by news feed view models: the database and repository handles, the LiveData
 * that publishes the feed list, the running load job and a paging cursor made of isFirstPage and
 * token.
 */
package app.selnetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.Job

open class NewsFeedViewModel : ViewModel() {
    val newsDb = NewsDb.getInstance(NewsApplication.getContext())
    val repository = NewsRepository.instance
    val newsList = MutableLiveData<List<NewsModel>>()
    var loadingJob: Job? = null
    protected var isFirstPage: Boolean = true

    var token: String = ""

    /**
     * Cancelling only the job would leave a stale cursor, so the next load restarts from the first
     * page with an empty token.
     */
    fun cancelLoading() {
        loadingJob?.cancel()
        isFirstPage = true
        token = ""
    }

    protected val logTag = "NewsFeed"
}
