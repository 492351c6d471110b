/*
 * Forwards a click to the owner's onActionMenu callback, and does nothing when that callback is
 * null.
 */
package app.ui.task

import android.view.View

class MenuClickHandler(private val owner: BaseCommentView) : Function1<View, Unit> {
    override fun invoke(vi: View) {
        owner.onActionMenu?.invoke(vi)
    }
}
