package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

/**
 * Shaped image view whose bitmap may be recycled by its holder (ImageViewHolder.recycleBitmap)
 * while it is still set: drawing a recycled bitmap throws, so such a frame is skipped.
 */
class SafeShapeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }
}
