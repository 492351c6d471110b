package app.ui.task

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid (or between the items of a plain list): horizontalSpace
 * between columns and verticalSpace between rows, none at the outer edges.
 */
class GridSpaceDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (spanCount <= 1) {
            // A single row or column: the gap goes before every item but the first.
            val horizontal = layoutManager?.canScrollHorizontally() == true
            if (position > 0) {
                if (horizontal) outRect.left = horizontalSpace else outRect.top = verticalSpace
            }
            return
        }
        val column = position % spanCount
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        if (position >= spanCount) {
            outRect.top = verticalSpace
        }
    }
}
