/*
 * Closes the local-notice tip on a downward fling that travels over 100 px with a vertical speed
 * over 100 px/s.
 */
package app.popup

import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import kotlin.math.abs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class SwipeDismissGestureListener(private val owner: AcceptLocalNoticeTipPop) :
    SimpleOnGestureListener() {
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // No start event means no swipe.
        if (e1 == null) {
            return false
        }
        // e.g. y 200 to 350 at 800 px/s: both 150 and 800 exceed it, so the tip closes.
        val swipeThreshold = 100f

        // 检测是否为向下滑动
        if ((e2.y - e1.y) > swipeThreshold && abs(velocityY) > swipeThreshold) {
            /**
             * Close pop
             */
            MainScope().launch {
                owner.closePop()
            }
            return true
        }
        return false
    }

}
