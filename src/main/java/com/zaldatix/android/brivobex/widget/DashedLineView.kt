/*
 * Draws a single horizontal dashed line in the c4 color along the top edge of the view, across its
 * full width. The paint is set up once in the constructor, and onDraw rebuilds a one-segment path
 * each time it runs.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.util.NewsUiUtils as DimenHelper
import com.zaldatix.android.brivobex.R
import androidx.core.content.ContextCompat

class DashedLineView : View {
    private val paint = Paint()
    private val path = Path()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.color = ContextCompat.getColor(this.context, R.color.c4)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DimenHelper.dpToPx(1)
        // The dashes are 3dp on and 3dp off, starting at phase 0 from the left edge.
        paint.pathEffect = DashPathEffect(
            floatArrayOf(DimenHelper.dpToPx(3), DimenHelper.dpToPx(3)),
            0f
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is reset first so it holds only the current width's segment, not lines from
        // earlier draws.
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat(), 0f)
        canvas.drawPath(path, paint)
    }
}
