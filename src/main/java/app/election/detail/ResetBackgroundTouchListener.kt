/*
 * Clears the owner's item background to transparent on every touch and returns false, so the touch
 * still reaches other handlers.
 */
package app.election.detail

import android.graphics.Color
import android.view.MotionEvent
import android.view.View

internal class ResetBackgroundTouchListener(private val owner: ElectionPostViewHolder) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        owner.binding2.contentLayout.itemLayout.backgroundView.setBackgroundColor(Color.TRANSPARENT)
        return false
    }

}
