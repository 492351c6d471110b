/*
 * Loads read news and read videos from the repository on the IO dispatcher and publishes them
 * through LiveData. Regular news is filtered against the blocked-user check, while videos are
 * posted unfiltered. A null or empty repository result always ends up as an empty list, so
 * observers get a value on every load. The suspend mark functions run a Room shared statement that
 * clears read marks, then start the matching reload.
 */
package read

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.offline.NewsRepository
import app.util.AppScopes
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.room.SharedSQLiteStatement
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.db.ReadResetExceptObjType3
import com.zaldatix.android.brivobex.db.ReadResetObjType3

class ReadNewsViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val refreshState = MutableLiveData<Boolean>()
    private val repository = NewsRepository.instance
    val newsList = MutableLiveData<List<News>>()
    val videoNewsList = MutableLiveData<List<News>>()
    fun loadReadNewsList() {
        // postValue is used because this coroutine runs off the main thread.
        viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
            repository.getReadNewsList()?.also { news ->
                if (news.isEmpty()){
                    newsList.postValue(ArrayList())
                }else {
                    // The author id is resolved as election content, then post content, then 0,
                    // which matches the fragment's BlockUserEvent filter.
                    val blockList: List<News> =
                        news.asSequence()
                            .filterNot {
                                BlockUserHelper.isUserBlocked(
                                    it.realElectionContent?.userId ?: it.realPostContent?.userId ?: 0
                                )
                            }
                            .toList()
                    newsList.postValue(blockList)
                }
                // Returning here skips the fallback post below, so that post runs only when the
                // repository returns null.
                return@launch
            }
            newsList.postValue(ArrayList())
        }
    }

    fun loadReadVideoNewsList() {
        viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
            repository.getReadVideoNewsList()?.also { news ->
                if (news.isEmpty()){
                    videoNewsList.postValue(ArrayList())
                }else {
                    // Unlike the news list, videos are not filtered by blocked users.
                    videoNewsList.postValue(news)
                }
                return@launch
            }
            videoNewsList.postValue(ArrayList())
        }
    }

    /** Clears the read mark of every read news that is not a video, then reloads the news list. */
    suspend fun markUnRead() {
        resetRead(ReadResetExceptObjType3(NewsDb.getDatabase(NewsApplication.getAppContext())))
        // The reload starts its own coroutine, so this function returns before the new list is
        // posted.
        loadReadNewsList()
    }

    /** Clears the read mark of every read video, then reloads the video list. */
    suspend fun markUnVideoRead() {
        resetRead(ReadResetObjType3(NewsDb.getDatabase(NewsApplication.getAppContext())))
        loadReadVideoNewsList()
    }

    /**
     * Executes the statement in the caller's coroutine context, and the finally block hands the
     * acquired statement back to its SharedSQLiteStatement even if the update throws.
     */
    private fun resetRead(statement: SharedSQLiteStatement) {
        val stmt = statement.acquire()
        try {
            stmt.executeUpdateDelete()
        } finally {
            statement.release(stmt)
        }
    }
}
