package com.zaldatix.android.brivobex.ui.comment

/** Load-more callback of the comment list's scroll listener: asks the fragment for the next page. */
internal class LoadMoreHandler(private val fragment: CommentListFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadComments(false)
    }
}
