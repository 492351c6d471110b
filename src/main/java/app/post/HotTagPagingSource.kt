/*
 * Loads pages of hot topics for Paging 3, numbered from 1, and drops any topic whose subjectId was
 * already seen. The view model's fileIds holds ids seen across loads, and pendingFiles collects
 * the duplicates to strip from the current page. Both are cleared when page 1 loads, so a reload
 * from the start begins deduplication afresh.
 */
package app.post

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import kotlin.collections.toList

/**
 * 热门话题 Paging3 数据源。
 *
 * 第一页时清空去重记录；之前页已出现过的话题会从本页结果中去掉。
 */
class HotTagPagingSource(private val viewModel: PostViewModel) : PagingSource<Int, SubjectResp>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubjectResp> {
        try {
            val page = params.key ?: 1
            if (page == 1) {
                viewModel.fileIds.clear()
                viewModel.pendingFiles.clear()
            }

            val response = RetryStateHolder.instance.executeWithConfig {
                getUgcSubject(hashMapOf("page_no" to page.toString()))
            }

            val pageResp = response.data?.data
            val pageNum = (pageResp?.nextPage ?: page)
            val results = when {
                // A reported exception gives an empty page, which also ends paging below.
                response.exception != null -> arrayListOf()
                pageResp != null -> pageResp.list as ArrayList<SubjectResp>
                else -> arrayListOf()
            }

            // Paging stops when the server's nextPage equals the requested page or when the page
            // is empty. For example, page 3 with nextPage 3 gives no next key, while nextPage 4
            // gives 4. The key is always page + 1, not nextPage itself.
            val next = if (pageNum == page || results.isEmpty()) {
                null
            } else {
                page + 1
            }

            val prevKey = if (page > 1) page - 1 else null

            results.forEach {
                val subjectId = it.subjectId
                if (viewModel.fileIds.contains(subjectId)) {
                    viewModel.pendingFiles.add(it)
                } else {
                    viewModel.fileIds.add(subjectId)
                }
            }
            results.removeAll(viewModel.pendingFiles.toList())
            viewModel.pendingFiles.clear()

            return LoadResult.Page(
                data = results,
                prevKey = prevKey,
                nextKey = next
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * With no refresh key, a refresh falls back to the Pager's initial key, and a null key is read
     * as page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SubjectResp>): Int? = null
}
