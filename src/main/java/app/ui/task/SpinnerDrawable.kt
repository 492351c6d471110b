package app.ui.task

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

/**
 * Draws another drawable turned by rotation degrees about its centre; an animator sets rotation
 * and calls invalidateSelf to spin it.
 */
class SpinnerDrawable(private val drawable: Drawable) : Drawable() {

    var rotation: Float = 0f

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val save = canvas.save()
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY())
        drawable.bounds = bounds
        drawable.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = drawable.opacity

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight
}
