/*
 * A Paging 3 source for topics matching a fixed keyword, requesting pages from 1 with page_no and
 * keyword. It uses the same key rules as the hot topic source but does not deduplicate. A reported
 * exception or a missing payload gives an empty page. Paging stops when the server's nextPage
 * equals the requested page or the page is empty; otherwise the next key is page + 1. Thrown
 * exceptions become LoadResult.Error.
 */
package app.post

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.SubjectResp

class TagSearchPagingSource(private val keyword: String) : PagingSource<Int, SubjectResp>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubjectResp> {
        try {
            val page = params.key ?: 1
            val response = RetryStateHolder.instance.executeWithConfig {
                querySubjects(hashMapOf("page_no" to page.toString(), "keyword" to keyword))
            }
            val pageResp = response.data?.data
            val pageNum = pageResp?.nextPage ?: page
            val results = when {
                response.exception != null -> arrayListOf()
                pageResp != null -> pageResp.list as ArrayList<SubjectResp>
                else -> arrayListOf()
            }

            val next = if (pageNum == page || results.isEmpty()) {
                null
            } else {
                page + 1
            }

            val prevKey = if (page > 1) page - 1 else null

            return LoadResult.Page(
                data = results,
                prevKey = prevKey,
                nextKey = next
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, SubjectResp>): Int? = null
}
