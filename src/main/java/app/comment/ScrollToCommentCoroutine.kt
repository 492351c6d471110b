/*
 * Posts CommentListRunnable on the fragment's recycler view after 500 ms; this is skipped if the
 * binding or view is null.
 */
package app.comment

import com.appsflyer.CommentListRunnable
import com.zaldatix.android.brivobex.ui.comment.CommentListFragment

class ScrollToCommentCoroutine(private val fragment: CommentListFragment) {
    operator fun invoke() {
        fragment.binding?.recyclerView?.postDelayed(CommentListRunnable(fragment, 2), 500)
    }
}
