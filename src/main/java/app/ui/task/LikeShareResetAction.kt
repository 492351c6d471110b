/*
 * A click action that forwards to the LikeShareView's onShareClick and ignores the clicked view.
 */
package app.ui.task

import android.view.View
import com.zaldatix.android.brivobex.widget.LikeShareView

class LikeShareResetAction(private val likeShareView: LikeShareView): Function1<View, Unit> {
    override fun invoke(vi: View) {
        likeShareView.onShareClick()
    }
}
