/*
 * Calls loadComments(false) only when the fragment's RefreshListBinding and refresh layout exist
 * and no refresh is running. A null binding or layout does nothing.
 */
package com.zaldatix.android.brivobex.ui.comment

import app.binding.RefreshListBinding

internal class DismissGuidelinesLambda(
    private val fragment: CommentListFragment,
) : () -> Unit {
    override fun invoke() {
        val rv = (fragment.binding as RefreshListBinding?)?.refreshLayout?.isRefreshing ?: return
        if (!rv) {
            fragment.loadComments(false)
        }
    }
}
