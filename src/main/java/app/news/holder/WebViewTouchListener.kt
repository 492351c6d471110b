/*
 * Sends every touch on the view to the owner's `jsBridge` and returns false, so the touch still
 * reaches the view.
 */
package app.news.holder

import android.view.MotionEvent
import android.view.View

class WebViewTouchListener(val owner: NewsItemViewHolder) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        owner.binding.jsBridge.onUserTouch()
        return false
    }
}
