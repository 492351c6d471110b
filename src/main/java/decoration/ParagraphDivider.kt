package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider of height px and the given color under the rows of a news detail list. While checkDraw
 * is set, drawChecker decides for each adapter position whether its row gets one.
 */
class ParagraphDivider(context: Context, private val height: Int, color: Int) : RecyclerView.ItemDecoration() {

    interface DrawChecker {
        fun shouldDraw(position: Int): Boolean
    }

    var checkDraw = true
    var drawChecker: DrawChecker? = null

    private val paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    private fun drawsAt(position: Int): Boolean {
        if (position == RecyclerView.NO_POSITION) return false
        val checker = drawChecker
        return !checkDraw || checker == null || checker.shouldDraw(position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (drawsAt(parent.getChildAdapterPosition(view))) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!drawsAt(parent.getChildAdapterPosition(child))) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY
            c.drawRect(left, top, right, top + height, paint)
        }
    }
}
