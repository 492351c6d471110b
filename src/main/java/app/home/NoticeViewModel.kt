package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.offline.NewsRepository
import app.util.UpEventHelper as AnalyticsTracker
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NoticeModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Notice state and the repository share the application-wide NewsDb instance.
 */
class NoticeViewModel : ViewModel() {
    val db = NewsDb.getDatabase(NewsApplication.getApp())
    val repository = NewsRepository(db)

    val noticeList = MutableLiveData<List<NoticeModel>>()
    val newsData: MutableLiveData<News?> = MutableLiveData()
    val flagData: MutableLiveData<Boolean> = MutableLiveData()
    val loadingState = MutableLiveData<Boolean>()
     var pendingNewsId : Long?=null
     var pendingId: Long = 0
     var pendingType: Int? = null


    val pairData = MutableLiveData<Pair<Long, Boolean>>()

    /**
     * 点击通知项处理
     */
    fun onNoticeClicked(type: Int, newsId: Long) {
        when (type) {
            ObjTypeEnum.Post.type -> {
                AnalyticsTracker.reportEventWithValue("Notice_Post_Click","from","Ugc")
                // Loading runs on the IO dispatcher. Exceptions go to
                // NewsCoroutines.loggingExceptionHandler and do not reach the caller.
                viewModelScope.launch(Dispatchers.IO + NewsCoroutines.loggingExceptionHandler) {
                    this@NoticeViewModel.loadUgcFullContent(newsId)
                }
            }
            ObjTypeEnum.Discuss.type -> {
                AnalyticsTracker.reportEventWithValue("Notice_Post_Click","from","Election")

                viewModelScope.launch(Dispatchers.IO + NewsCoroutines.loggingExceptionHandler) {
                     ElectionFullContentLoader(this@NoticeViewModel, newsId).load()
                }
            }

            else -> {
                // Only this branch passes the click type on to the loader.
                viewModelScope.launch(Dispatchers.IO + NewsCoroutines.loggingExceptionHandler) {
                      FullContentCoroutine(this@NoticeViewModel, newsId, type).getNewsFullContentNews()
                }
            }
        }
    }



    val notices = ArrayList<NoticeModel>()
     var lastId: Long = -1L
     var active = true

    val tripleData = MutableLiveData<Triple<Boolean, Long, Long>>()

    /** The opened news and the loading flag under the names the content loaders post to. */
    val newsLiveData: MutableLiveData<News?>
        get() = newsData

    val fullNews: MutableLiveData<News?>
        get() = newsData

    val loadingLiveData: MutableLiveData<Boolean>
        get() = loadingState

    val loading: MutableLiveData<Boolean>
        get() = loadingState

    val noticeListLiveData: MutableLiveData<List<NoticeModel>>
        get() = noticeList

    /** The comment/reply remind result (success, commentId, replyId) under the name the remind job posts to. */
    val commentRemindLiveData: MutableLiveData<Triple<Boolean, Long, Long>>
        get() = tripleData

    /** The shared database under the name the notice jobs use. */
    val database: NewsDb
        get() = db

    /**
     * Paging of the notice list: the next sequence to ask for (0 = first page), the last notice id
     * seen before this list was opened (-1 = unknown, no new/old split), and whether more pages
     * follow.
     */
    var nextSequence = 0L
    var lastSequence = -1L
    var hasMore = true

    /** The user's ban state as the last notice page reported it. */
    var blackType: Int? = null
    var blackEndTime: Long? = null

    /** The notice list, the delete result (id, success) and the block result under the names the notice screens use. */
    val noticeLiveData: MutableLiveData<List<NoticeModel>>
        get() = noticeList

    val deleteResult: MutableLiveData<Pair<Long, Boolean>>
        get() = pairData

    val blockResult: MutableLiveData<Boolean>
        get() = flagData

    val deleteLoading: MutableLiveData<Boolean>
        get() = loadingState

    /** (success, newsId) of an action taken on all notices of one news. */
    val actionResult = MutableLiveData<Pair<Boolean, Long>>()

    /** Runs notice page loads one after another so they never share the list at the same time. */
    private val noticeLoadMutex = Mutex()

    /**
     * Loads a page of notices of [type] (1 = content notices); a refresh starts again from the first
     * page. Past the last page the current list is posted again.
     */
    fun loadNotices(isRefresh: Boolean, type: Int) {
        viewModelScope.launch(Dispatchers.IO + NewsCoroutines.loggingExceptionHandler) {
            noticeLoadMutex.withLock {
                if (isRefresh) {
                    nextSequence = 0L
                    hasMore = true
                    notices.clear()
                } else if (!hasMore) {
                    noticeList.postValue(notices)
                    return@withLock
                }
                NoticeFetchCoroutine(this@NoticeViewModel, type)
            }
        }
    }
}
