/*
 * A click action that calls openCommentList(false) on the given LikeShareView and ignores the
 * clicked view.
 */
package app.ui.task

import android.view.View
import com.zaldatix.android.brivobex.widget.LikeShareView

class LikeShareHideAction(private val likeShareView: LikeShareView): Function1<View, Unit> {
    override fun invoke(vi: View) {
        likeShareView.openCommentList(false)
    }
}
