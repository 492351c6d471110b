/*
 * Loads one page of subjects through the retry holder and posts the result to the view model's
 * subject list LiveData. A missing response is reported as finished with an empty list.
 */
package app.post

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.SubjectResp

class SubjectListCoroutine(
    private val viewModel: PostViewModel,
    private val page: Int
) {
    suspend fun run() {
        val params = hashMapOf("page_no" to page.toString())
        val rawResult = RetryStateHolder.instance.executeWithConfig {
            getUgcSubject(params)
        }
        val baseResp = rawResult.data
        val pageResponse = baseResp?.data
        // Reads the page number back from params, so it equals page.
        val pageNo = params["page_no"]?.toInt() ?: 1
        if (pageResponse != null) {
            // The last page is reached when the server's nextPage equals the requested page, for
            // example page 3 with nextPage 3.
            val isFinish = pageNo == pageResponse.nextPage
            // Null items are dropped, and a null list becomes empty.
            val subjectList = pageResponse.list?.filterNotNull() ?: emptyList()
            viewModel.subjectListLiveData.postValue(
                Triple(isFinish, subjectList, pageNo)
            )
        } else {
            // Marks paging as finished so the observer stops asking for more pages.
            viewModel.subjectListLiveData.postValue(
                Triple(true, emptyList<SubjectResp>(), pageNo)
            )
        }
    }
}
