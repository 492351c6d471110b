/*
 * Sets horizontal offsets for RecyclerView items. The outer edges get edgeSpacing, and each gap
 * between neighbours gets two halves of spacing.
 */
package app.ui.task

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val edgeSpacing: Int, private val spacing: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Throws if the RecyclerView has no adapter.
        val itemCount = parent.adapter!!.itemCount
        if (itemCount > 0) {
            // With a single item, position 0 takes this branch, so its right side gets spacing / 2
            // rather than edgeSpacing.
            if (adapterPosition == 0) {
                outRect.left = edgeSpacing
                outRect.right = spacing / 2
            } else if (adapterPosition == itemCount - 1) {
                // Halves use integer division: spacing 9 gives 4 + 4, a gap of 8 between
                // neighbours.
                outRect.left = spacing / 2
                outRect.right = edgeSpacing
            } else {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }
    }
}
