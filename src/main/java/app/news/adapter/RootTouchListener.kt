/*
 * Clears the like/share view's background on any touch and returns false, so the touch still
 * reaches click handling.
 */
package app.news.adapter

import android.view.MotionEvent
import android.view.View

class RootTouchListener(
    private val holder: NewsItemViewHolder
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        holder.binding.likeShareView.clearBackground()
        return false
    }
}
