/*
 * Routes each animator frame to its owner by type. Type 0 stores the animated float into b_2's m0
 * and invalidates it. Any other type moves FloatingMoveAnimator's container in a straight line
 * between its start and end points.
 */
package app.listener

import android.animation.ValueAnimator
import androidx.media3.ui.b_2
import app.floating.FloatingMoveAnimator

class AnimatorUpdateDispatcher(val owner: Any,val type:Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {

        when(type){
            0->{
                val p = owner as b_2
                p.m0 = valueAnimator.animatedValue as Float
                p.invalidate(p.n)
            }
            else->{
                val p = owner as FloatingMoveAnimator
                val fraction = valueAnimator.animatedValue as Float
                var left: Float = p.startX
                val targetLeft: Float = p.endX
                // This is linear interpolation: startX 100, endX 300 and fraction 0.25 give 150.
                // When both ends are equal the arithmetic is skipped.
                if (left != targetLeft) {
                    left = left + (targetLeft - left) * fraction
                }
                var top : Float  = p.startY
                val targetTop: Float = p.endY
                if (top != targetTop) {
                    top = top + (targetTop - top) * fraction
                }
                p.containerView?.updateXY(left, top)
            }
        }

    }

}
