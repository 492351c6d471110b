/*
 * Suspend callback that takes one loaded page of comments (has-more flag, items, page number),
 * pushes it into the fragment's adapter and then refreshes the empty-state view.
 */
package com.zaldatix.android.brivobex.ui.comment

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.CommentModel
import kotlinx.coroutines.CoroutineScope

class CommentListLoadedHandler(
    private val data: Triple<Boolean, MutableList<CommentModel>, Int>,
    private val fragment: CommentListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hasMore = data.first
        val commentItems = data.second
        // The end-of-list hint is added only to a non-empty final page, so neither an empty last
        // page nor a page with more to come gets one.
        if (commentItems.isNotEmpty() && !hasMore) {
            commentItems.add(CommentModel.CommentNoMoreHint(fragment.getString(R.string.App_Comment_No_More)))
        }
        // Page 1 replaces the list, later pages are appended
        if (data.third == 1) {
            fragment.adapter.replaceList(commentItems)
        } else {
            fragment.adapter.addList(commentItems)
        }
        fragment.updateEmptyState()
    }
}
