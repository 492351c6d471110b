/*
 * Lets the like-share view react to every touch on a news item, returning false so the touch isn't
 * consumed.
 */
package app.news.adapter

import android.view.MotionEvent
import android.view.View

class RecyclerTouchListener(
    private val holder: NewsItemHolder2
) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val binding = this.holder.binding
        binding.likeShareView.handleTouch()
        return false
    }
}
