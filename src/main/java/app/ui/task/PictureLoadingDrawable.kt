/*
 * Draws a placeholder for an image that is still loading: a filled rectangle, a 1dp border, and an
 * icon centered inside at a third of the shorter side. The constructor resolves the icon and both
 * paints once. draw recomputes the icon bounds from the current drawable bounds on every call, so
 * any size works. setAlpha and setColorFilter change only the fill paint, not the border or the
 * icon.
 */
package app.ui.task

import app.util.dpToPx
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R

class PictureLoadingDrawable @JvmOverloads constructor(
        context: Context,
        icon: Int = R.drawable.icon_picture_loading,
        iconColor: Int = 0,
        colorRes: Int = R.color.c2,
        borderColorRes: Int = R.color.c3,
) : Drawable() {
    private val bounds = RectF()
    /**
     * The radius is fixed at 0, so drawRoundRect draws plain square corners.
     */
    private val radius = 0f
    private val icon: Drawable?
    private val fillPaint: Paint
    private val strokePaint = Paint()
    override fun draw(canvas: Canvas) {
        // With no icon, nothing is drawn at all, not even the box.
        if (icon == null) return
        // Empty bounds draw nothing, and this also keeps the icon from being given zero-sized
        // bounds.
        if (getBounds().height() == 0 || getBounds().width() == 0) {
            return
        }
        bounds.set(getBounds())
        canvas.drawRoundRect(bounds, radius, radius, fillPaint)
        canvas.drawRoundRect(bounds, radius, radius, strokePaint)
        val ratio: Float
        // Vector icons, and icons whose bounds are still empty, are sized by intrinsic width over
        // height; other drawables use their current bounds.
        ratio = if (icon is VectorDrawable || icon.bounds.isEmpty) {
            (icon.intrinsicWidth * 1.0f) / (icon.intrinsicHeight * 1.0f)
        } else {
            (icon.bounds.width() * 1.0f) / (icon.bounds.height() * 1.0f)
        }
        // The icon width is a third of the shorter side, and its height follows the ratio. For
        // example, bounds of 300x600 with ratio 2 give width 100 and height 50, so the icon spans
        // 50 either side of the center horizontally and 25 vertically.
        if (getBounds().height() > getBounds().width()) {
            val width = getBounds().width() / 3
            val halfWidth = width / 2
            val halfHeight = (width / ratio).toInt() / 2
            icon.setBounds(getBounds().centerX() - halfWidth, getBounds().centerY() - halfHeight, getBounds().centerX() + halfWidth, getBounds().centerY() + halfHeight)
        } else {
            val height = getBounds().height() / 3
            val halfWidth = height / 2
            val halfHeight = (height / ratio).toInt() / 2
            icon.setBounds(getBounds().centerX() - halfWidth, getBounds().centerY() - halfHeight, getBounds().centerX() + halfWidth, getBounds().centerY() + halfHeight)
        }
        icon.draw(canvas)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
    }

    init {
        // An icon of 0 means no icon. A positive iconColor is read as a color resource and applied
        // as a tint to a mutated copy, so the shared resource drawable is left untouched; a
        // missing resource gives null. An iconColor of 0 (the default) loads the icon untinted.
        this.icon = if (icon == 0) null else if (iconColor > 0) {
            try {
                AppCompatResources.getDrawable(context, icon)?.mutate()
                        ?.apply { DrawableCompat.setTint(this, context.resources.getColor(iconColor)) }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
                null
            }
        } else {
            ContextCompat.getDrawable(context, icon)
        }
        fillPaint = Paint().apply {
            color = ContextCompat.getColor(context, colorRes)
        }
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        // A borderColorRes of 0 leaves the stroke with Paint's default color.
        if (borderColorRes != 0) strokePaint.color = ContextCompat.getColor(context, borderColorRes)
        strokePaint.strokeWidth = dpToPx(1f)

    }
}
