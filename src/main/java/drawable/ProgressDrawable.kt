package drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws another drawable turned by a given angle about its centre; the bottom bar's refresh
 * icon spins with it.
 */
class ProgressDrawable(private val resources: Resources, private val inner: Drawable?) : Drawable() {
    private var rotation = 0f

    fun setRotation(degrees: Float) {
        rotation = degrees
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val d = inner ?: return
        val b = bounds
        val save = canvas.save()
        canvas.rotate(rotation, b.exactCenterX(), b.exactCenterY())
        d.bounds = b
        d.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onBoundsChange(bounds: Rect) {
        inner?.bounds = bounds
    }

    override fun getIntrinsicWidth(): Int = inner?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight(): Int = inner?.intrinsicHeight ?: -1

    override fun setAlpha(alpha: Int) {
        inner?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        inner?.colorFilter = colorFilter
    }

    override fun setTintList(tint: android.content.res.ColorStateList?) {
        inner?.setTintList(tint)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
