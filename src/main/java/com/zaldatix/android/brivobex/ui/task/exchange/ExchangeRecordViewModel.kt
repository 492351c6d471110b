package com.zaldatix.android.brivobex.ui.task.exchange

import androidx.lifecycle.viewModelScope
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.selnetix.PagedViewModel
import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.ExchangeRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The user's redeem records, page by page; the same paging as the points history.
 */
class ExchangeRecordViewModel : PagedViewModel<ExchangeRecord>() {
    override fun loadData() {
        if (checkLoading()) return
        loadingJob = viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
            val body = HashMap<String, Any>().apply {
                put(pageKey, pageNumber)
            }
            val requests = RetryStateHolder.instance
            requests.collectFlow(
                requests.requestFlow { getPointsExchangeHistory(body) },
                RequestOptions(true, object : ErrorPredicate {
                    override fun test(e: Throwable): Boolean = true
                }),
                {
                    pageData.postValue(items)
                },
                { rsp: PageResponse<ExchangeRecord?>? ->
                    @Suppress("UNCHECKED_CAST")
                    val page = (rsp ?: return@collectFlow) as PageResponse<ExchangeRecord>
                    updatePage(page)
                    page.list?.let { items.addAll(it) }
                    pageData.postValue(items)
                }
            )
        }
    }
}
