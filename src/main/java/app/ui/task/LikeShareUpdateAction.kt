/*
 * A click action that forwards to the LikeShareView's onLikeClick and ignores the clicked view.
 */
package app.ui.task

import android.view.View
import com.zaldatix.android.brivobex.widget.LikeShareView

class LikeShareUpdateAction(private val likeShareView: LikeShareView): Function1<View, Unit> {
    override fun invoke(vi: View) {
        likeShareView.onLikeClick()
    }
}
