/*
 * When the animation it listens to ends, this dismisses the LikeShareView's popup window if one is
 * set, and prints any exception the dismiss throws. Start, cancel and repeat are ignored.
 */
package app.ui.task

import android.animation.Animator
import com.zaldatix.android.brivobex.widget.LikeShareView

class PopupDismissListener(private val likeShareView: LikeShareView): Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        try {
            likeShareView.popupWindow?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
