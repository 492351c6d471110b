/*
 * Base for view models that load a list page by page. Subclasses implement loadData, collect rows
 * into items and publish them through pageData. Each server page goes through updatePage to
 * advance the cursor.
 */
package app.selnetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaldatix.android.brivobex.network.req.PageResponse
import kotlinx.coroutines.Job

abstract class PagedViewModel<T> : ViewModel() {
    var isLoading = false
    var loadingJob: Job? = null
    val pageData = MutableLiveData<List<T>>()
    val items = ArrayList<T>()

    var token: String = ""
    var pageNumber: Int = 1
    var hasMore: Boolean = true
    var pageKey: String = "page_no"


    open fun reset(token: String = "") {
        isLoading = false
        this.token = ""
        hasMore = true
        pageNumber = 1
        items.clear()
        loadingJob?.cancel()
        // Reloading starts only after the cursor and items are cleared and the old job is
        // cancelled, so page one is fetched into an empty list.
        loadData()
    }

    fun checkLoading(): Boolean {
        "check loading mLoadingJob ${loadingJob?.isActive}".logD()
        // Busy only while a job exists and is still active, so a finished or cancelled job lets
        // the next load start.
        isLoading = null != loadingJob && loadingJob!!.isActive
        "check loading ret mIsLoading $isLoading".logD()
        if (isLoading) {
            "current is loading load more do not repeat".logD()
        }
        return isLoading
    }

    abstract fun loadData()

    fun updatePage(pageRsp: PageResponse<T>) {
        token = pageRsp.token
        // For example, pageNumber 2 with nextPage 3 gives true. nextPage 0 or 2 gives false unless
        // hasNext is true.
        hasMore = pageRsp.hasNext() || (pageNumber != pageRsp.nextPage && pageRsp.nextPage != 0)
        pageNumber = pageRsp.nextPage
    }


}
