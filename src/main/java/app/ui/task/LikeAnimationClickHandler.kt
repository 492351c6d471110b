/*
 * Handles a like click on a BaseCommentView. When the item is not yet liked, it plays a one-shot
 * Lottie animation above the middle container. In every case it then refreshes the like state and
 * updates the like views. The animation view is created once, cached on the owner and given a
 * LikeAnimationListener.
 */
package app.ui.task

import app.util.dpToPx
import android.view.View
import app.util.NewsUiUtils
import com.airbnb.lottie.LottieAnimationView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldatix.android.brivobex.R

class LikeAnimationClickHandler(private val owner: BaseCommentView) : Function1<View, Unit> {
    override fun invoke(vi: View) {
        // When the item is already liked, no animation plays, but the state refresh at the end
        // still runs.
        if (!owner.isLiked()) {
            try {
                if (owner.likeAnimation == null) {
                    owner.likeAnimation = LottieAnimationView(owner.context).apply {
                        layoutParams = ConstraintLayout.LayoutParams(owner.avatarSize, owner.avatarSize)
                        setAnimation(R.raw.json_dianzan)
                        repeatCount = 0
                    }
                    owner.likeAnimation?.addAnimatorListener(LikeAnimationListener(owner))
                }
                owner.likeAnimation?.let { animationView ->
                    owner.binding?.apply {
                        try {
                            // The view is added to the ConstraintLayout two levels above the
                            // binding root, and it is anchored to that comment view's left and
                            // bottom edges.
                            val parent = (root.parent as?BaseCommentView)
                            parent?.let {
                                (parent.parent as? ConstraintLayout)?.apply {
                                    // The view is added only on first use. Later clicks just make
                                    // the cached view visible again, because the end listener set
                                    // it to GONE.
                                    if (indexOfChild(animationView) == -1) {
                                        owner.likeAnimation?.let {
                                            // Centres the square animation horizontally over
                                            // middleContainer. For example, left 100, right 300
                                            // and avatarSize 48 give a margin of 200 - 24 = 176.
                                            val location = (middleContainer.left + middleContainer.right) / 2f - owner.avatarSize / 2f
                                            (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                                                leftToLeft = parent.id
                                                bottomToBottom = parent.id
                                                leftMargin = location.toInt()
                                                // Lifts the animation 10dp above the top of
                                                // middleContainer, measured from the parent's
                                                // bottom.
                                                bottomMargin = dpToPx(10).toInt() + middleContainer.height
                                            }
                                            addView(it)
                                        }
                                    } else {
                                        owner.likeAnimation?.visibility = View.VISIBLE
                                    }
                                }
                            }
                            owner.likeAnimation?.playAnimation()
                            // Disabled during playback to block repeated taps.
                            // LikeAnimationListener enables it again when the animation ends.
                            middleContainer.isEnabled = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        owner.refreshLikeState()
        owner.updateLikeViews()
    }
}
