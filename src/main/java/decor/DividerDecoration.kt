/*
 * RecyclerView decoration that reserves space below items in getItemOffsets and paints a divider
 * into that space in onDraw. Both passes consult the optional positionFilter, and when it is a
 * SpecialPositionFilter reporting isSpecial(), the normal spacing and color give way to a
 * full-width 6dp gap in the gap_divider color. leftInset and rightInset shorten the normal
 * divider, and sideColor fills the ends they trim off.
 */
package decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.zaldatix.android.brivobex.R

class DividerDecoration(
    val context: Context, var spacing: Int, val color: Int
) : RecyclerView.ItemDecoration() {

    val gapHeight = dpToPx(6).toInt()

    val paint = Paint().apply {
        color = this@DividerDecoration.color
    }

    var leftInset = 0
    var rightInset = 0

    /**
     * When positive, it replaces whatever bottom offset the last adapter item got, whether or not
     * excludeLast is set.
     */
    var lastItemBottomInset = 0

    /**
     * When true, the last item also gets a divider offset; when false, the last item gets none.
     */
    var excludeLast = false
    /**
     * Zero means the inset ends are left unpainted; any other value is used as their fill color.
     */
    var sideColor = 0

    var positionFilter: PositionFilter? = null

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val last = (if (parent.adapter != null) parent.adapter!!.itemCount else 0)
        // Highest position that still gets a divider below it
        val max = if (excludeLast) last - 1 else last - 2
        if (position == RecyclerView.NO_POSITION || position > max) {
            outRect.bottom = 0
        } else if (positionFilter == null || positionFilter!!.accepts(position)) {
            // isSpecial() takes no position, so it switches every accepted position to the gap
            // height together, not item by item.
            outRect.bottom = if ((positionFilter as? SpecialPositionFilter)?.isSpecial() == true) gapHeight else spacing
        } else {
            outRect.bottom = 0
        }
        if (lastItemBottomInset > 0 && parent.adapter != null && position == parent.adapter!!.itemCount - 1) {
            outRect.bottom = lastItemBottomInset
        }

    }

    override fun onDraw(
        canvas: Canvas, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The last child in the RecyclerView's child order is never painted, and the excludeLast
        // bound is not checked here, only the filter.
        val count = parent.childCount - 1
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                if (positionFilter == null || positionFilter!!.accepts(position)) {
                    val special = (positionFilter as? SpecialPositionFilter)?.isSpecial() == true
                    val left = if (special) child.left else child.left + leftInset
                    val right = if (special) child.right else child.right - rightInset
                    val height = if (special) gapHeight else spacing
                    val top = child.bottom
                    val bottom = child.bottom + height
                    // The shared paint is reset on each pass because the side fill below may have
                    // left sideColor in it.
                    paint.color = if (special) ContextCompat.getColor(context, R.color.gap_divider) else color
                    canvas.drawRect(left.toFloat(), top.toFloat(),
                        right.toFloat(), bottom.toFloat(), paint)
                    // Fill the inset areas on both sides with the side color
                    if (sideColor != 0) {
                        // In special mode left and right equal the child edges, so these side
                        // rectangles have zero width.
                        paint.color = sideColor
                        canvas.drawRect(child.left.toFloat(), top.toFloat(),
                            left.toFloat(), bottom.toFloat(), paint)
                        canvas.drawRect(right.toFloat(), top.toFloat(),
                            child.right.toFloat(), bottom.toFloat(), paint)
                    }
                }
            }
        }
    }

    interface PositionFilter {
        fun accepts(position: Int): Boolean
    }

    interface SpecialPositionFilter : PositionFilter {
        fun isSpecial(): Boolean
    }
}
