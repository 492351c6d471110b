/*
 * Click handler that passes the clicked view to the comment view's action listener. It reads the
 * listener at click time, so a listener set later is used, and it does nothing when none is set.
 */
package app.ui.task

import android.view.View
import com.zaldatix.android.brivobex.widget.NewsHotCommentView

class HotCommentItemClick(private val hotCommentView: NewsHotCommentView) : (View) -> Unit {
    override fun invoke(view: View) {
        hotCommentView.onActionListener?.invoke(view)
    }
}
