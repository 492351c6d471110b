/*
 * Forwards a click to the owner's onActionComment callback, and does nothing when that callback is
 * null.
 */
package app.ui.task

import android.view.View

class CommentClickHandler(private val owner: BaseCommentView) : Function1<View, Unit> {
    override fun invoke(vi: View) {
        owner.onActionComment?.invoke(vi)
    }
}
