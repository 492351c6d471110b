/*
 * Passes touches to the owning GestureDialogFragment's gesture detector; a null event or a missing
 * detector yields false, leaving the touch unconsumed.
 */
package ui.dialog

import android.view.MotionEvent
import android.view.View

class GestureTouchListener(private val owner: GestureDialogFragment) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val motionEvent = event ?: return false
        return owner.gestureDetector?.onTouchEvent(motionEvent) ?: false
    }
}
