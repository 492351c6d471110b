/*
 * Forwards every touch on the popup content to the popup's gestureDetector and always consumes the
 * event.
 */
package app.popup

import android.view.MotionEvent
import android.view.View

/**
 * 手势滑动监听器
 */
class PopupTouchListener(private val popup: AcceptLocalNoticeTipPop) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        popup.gestureDetector.onTouchEvent(event)
        return true
    }
}
