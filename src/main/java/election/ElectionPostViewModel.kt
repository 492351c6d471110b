/*
 * Loads pages of election discussion posts through RetryStateHolder, stores them in the local
 * database and publishes a display list built from the stored rows. loadElectionPost chooses
 * between the first page and the next page by whether token is empty, and runs only one job at a
 * time. postDiscussNews records the returned cursor in token and hasMore, saves the page with
 * savePostNews, then rereads all stored posts of the type and interleaves ad slots. A null type
 * means POST_DISCUSS throughout.
 */
package election

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppScopes
import app.util.BlockUserHelper
import app.util.DeviceUtils
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.db.NewsDb
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.election.ElectionNewType
import com.zaldatix.android.brivobex.model.election.ElectionNews
import com.zaldatix.android.brivobex.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.net.errors.RetryStateHolder
import kotlin.jvm.internal.Ref

class ElectionPostViewModel: ViewModel() {

    /**
     * The single in-flight load; while it is active, further load calls are ignored.
     */
    var job: Job? = null
    private val database by lazy { NewsDb.getInstance(NewsApplication.getContext()) }

    val newsLiveData = MutableLiveData<List<NewsModel>>()

    /**
     * Paging cursor from the last response; when it is empty, the next load fetches the first
     * page.
     */
    var token = ""
    /**
     * Cleared when a response carries an empty token, which stops further loads until isRefresh is
     * set to true.
     */
    var hasMore = true

    /** The running load (job), as the discussion screen cancels it. */
    var loadJob: Job?
        get() = job
        set(value) {
            job = value
        }

    /** Set for a pull to refresh: paging starts over, so the load runs even after the last page. */
    var isRefresh = false
        set(value) {
            field = value
            if (value) hasMore = true
        }

    /**
     * Starts a load on the IO dispatcher unless paging is exhausted or a load is still running.
     */
    fun loadElectionPost(part: String?, type: Int?) {
        if (!hasMore || job?.isActive == true) {
            return
        }
        // With no cursor this is a first-page load (refresh_mode 0), whose results replace the
        // stored entries of the type; otherwise refresh_mode 1 appends the next page.
        if (TextUtils.isEmpty(token)) {
            job = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
                // A failing request is caught without emitting, so the collect block does not run
                // for it.
                val flow = RetryStateHolder.instance.requestFlow {
                    val params = HashMap<String, Any>()
                    params.put("token", token)
                    part?.let {
                        params.put("support_part", part)
                    }
                    params.put("refresh_mode", 0)
                    searchElectionNews(params)
                }.catch { it.message }

                RetryStateHolder.instance.collectFlow(flow) {
                    if (type == null) {
                        // Old entries of the type are deleted only once a response arrives, just
                        // before the new page is saved.
                        database.electionNewsDao()
                            .deleteByType(ElectionNewType.POST_DISCUSS.getValue())
                    } else {
                        database.electionNewsDao().deleteByType(type)
                    }
                    postDiscussNews(it, type)
                }
            }

        } else {
            job = viewModelScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {

                val flow = RetryStateHolder.instance.requestFlow {
                    val params = HashMap<String, Any>()
                    params.put("token", token)
                    part?.let {
                        params.put("support_part", part)
                    }
                    params.put("refresh_mode", 1)
                    searchElectionNews(params)
                }.catch { it.message }

                RetryStateHolder.instance.collectFlow(flow) {
                    postDiscussNews(it, type)
                }
            }
        }
    }

    /**
     * Runs for each collected response, including null, and always rebuilds the displayed list
     * from the database rather than from the response alone.
     */
    private suspend fun postDiscussNews(it: PageResponse<News>?, type: Int?) {
        if (it != null) {
            // An empty token in the response marks the last page.
            if (TextUtils.isEmpty(it.token)) {
                hasMore = false
            } else {
                hasMore = true
                token = (it.token)
            }

            if (!it.list.isNullOrEmpty()) {
                val size = it.list.size
                savePostNews(it.list, type)
            }
        }
        val modelList: MutableList<NewsModel> = ArrayList()
        val nAdIndex = Ref.IntRef()
        nAdIndex.element = 0
        val count = Ref.IntRef()
        count.element = 0
        // a follow-up ad slot after every AdSize shown posts
        var AdSize = 5
        val localList: List<News> = if (type == null) {
            database.electionNewsDao().queryHot(ElectionNewType.POST_DISCUSS.getValue())
        } else {
            database.electionNewsDao().queryHot(type)
        }

        for (news in localList) {
            val content = news.realElectionContent
            // Posts without election content are checked under user id 0.
            val userId = if (content != null) content.userId else 0L
            if (BlockUserHelper.getInstance().isUserBlocked(userId)) {
                continue
            }
            // count is the number of posts already shown, so the first ad goes before the second
            // post; a follow-up ad goes before the 7th, 12th and 17th posts, where pos is 5, 10
            // and 15.
            if (count.element === 1) {
                modelList.add(NewsModel.AdItem("Election_Dabate_First"))
            }
            val pos = count.element - 1
            if (pos != 0 && pos % AdSize === 0) {
                nAdIndex.element = nAdIndex.element + 1
                // The follow-up index still advances on cutout devices, so ad names keep their
                // numbering even though no slot is added there.
                if (!DeviceUtils.isCutoutModel()) {
                    modelList.add(NewsModel.AdItem("Election_Dabate_followup_" + nAdIndex.element))
                }
            }

            modelList.add(NewsModel.ElectionDiscussItem(news))
            count.element = count.element + 1
        }

        // The bottom item marks the end of paging and appears only when something is shown.
        if (!modelList.isNullOrEmpty() && !hasMore) {
            modelList.add(NewsModel.BottomItem(""))
        }

        // postValue is used because this runs on the IO dispatcher.
        newsLiveData.postValue(modelList)
    }

    /**
     * Stores every post of the page, but gives an index entry under the type only to posts with
     * election content.
     */
    suspend fun savePostNews(
        list: List<News>,
        type: Int?
    ) {
        val tempList: MutableList<News> = java.util.ArrayList()
        for (news: News in list) {
            if (news.electionContent != null) {
                tempList.add(news)
            }
        }
        val electonList: MutableList<ElectionNews> =
            java.util.ArrayList<ElectionNews>(tempList.size)

        for (news: News in tempList) {
            // These fields are rewritten before the insert loop below, so the stored posts carry
            // them and use the election content's newsId.
            news.newsType = news.mediaId.toString()
            news.type = "follow"
            news.newsId = news.electionContent!!.newsId
            electonList.add(
                if (type == null) ElectionNews(
                    news.newsId,
                    ElectionNewType.POST_DISCUSS.getValue()
                ) else ElectionNews(news.newsId, type)
            )
        }
        // All posts, including those without election content, go to the news table.
        for (news: News in list) {
            database.newsDao().insertOrUpdate(news, false, false)
        }
        database.electionNewsDao().insertElectionNews(electonList)
    }
}
