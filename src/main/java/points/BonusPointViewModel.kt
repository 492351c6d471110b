/*
 * Loads one page of bonus points on the IO dispatcher and appends it to the accumulated items,
 * posting the whole list after each reply.
 */
package points

import androidx.lifecycle.viewModelScope
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.selnetix.PagedViewModel
import app.net.errors.RetryStateHolder
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BonusPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class BonusPointViewModel : PagedViewModel<BonusPoint>() {
    override fun loadData() {
        // Returns at once, without launching, when checkLoading() reports true.
        if (checkLoading()) return
        loadingJob = viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            val body = HashMap<String, Any?>().apply {
                // The request body carries only the current page number under pageKey.
                put(pageKey, pageNumber)
            }
            val requests = RetryStateHolder.instance
            requests.collectFlow(
                requests.requestFlow { getPointsList(body) }.filterNotNull(),
                // every error is accepted
                RequestOptions(true, object : ErrorPredicate {
                    override fun test(e: Throwable): Boolean = true
                }),
                {
                    // This callback posts the current items unchanged, so observers still receive
                    // a value.
                    pageData.postValue(items)
                },
                { rsp: PageResponse<BonusPoint?>? ->
                    // The server sends no null rows; an empty reply only republishes the items.
                    @Suppress("UNCHECKED_CAST")
                    val page = rsp as PageResponse<BonusPoint>?
                    if (page != null) {
                        // updatePage runs before the rows are appended; a null list adds nothing,
                        // but the items are still posted.
                        updatePage(page)
                        page.list?.let { items.addAll(it) }
                    }
                    // postValue is used because this runs on Dispatchers.IO, off the main thread.
                    pageData.postValue(items)
                }
            )
        }
    }
}
