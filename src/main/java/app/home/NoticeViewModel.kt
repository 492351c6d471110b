package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.offline.NewsRepository
import app.util.AnalyticsTracker
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NoticeModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Notice state and the repository share the application-wide NewsDb instance.
 */
class NoticeViewModel : ViewModel() {
    private val db = NewsDb.getInstance(NewsApplication.getApp())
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
                    UgcFullContentCoroutine(this@NoticeViewModel, newsId).run()
                }
            }
            ObjTypeEnum.Discuss.type -> {
                AnalyticsTracker.reportEventWithValue("Notice_Post_Click","from","Election")

                viewModelScope.launch(Dispatchers.IO + NewsCoroutines.loggingExceptionHandler) {
                     ElectionFullContentLoader(this@NoticeViewModel, newsId).run()
                }
            }

            else -> {
                // Only this branch passes the click type on to the loader.
                viewModelScope.launch(Dispatchers.IO + NewsCoroutines.loggingExceptionHandler) {
                      FullContentCoroutine(this@NoticeViewModel, newsId, type).run()
                }
            }
        }
    }



    val notices = ArrayList<NoticeModel>()
     var lastId: Long = -1L
     var active = true

    val tripleData = MutableLiveData<Triple<Boolean, Long, Long>>()



}
