/*
 * Component that holds a ValueAnimator with start and end coordinates; cancelling stops the
 * animator and drops the reference.
 */
package floating.touch

import android.animation.ValueAnimator

class FxAnimatedComponent : FxBaseComponent() {
    @JvmField
    var animator: ValueAnimator? = null

    @JvmField
    var startX = 0f

    @JvmField
    var startY = 0f

    @JvmField
    var endX = 0f

    @JvmField
    var endY = 0f

    override fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }
}
