/*
 * Hides the album list when the user taps empty space around the list's children. The down event
 * stores its time and position on the activity, and the up event checks against them.
 */
package app.selectpic

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.binding.ListScreenBinding
import com.zaldatix.android.brivobex.ui.selectpic.SelectPicActivity

class ItemTapListener(private val binding: ListScreenBinding, private val activity: SelectPicActivity) :
    View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        var isOutside = false
        val TAP_TIMEOUT = 500
        if (event.action == MotionEvent.ACTION_DOWN) {
            val rect = Rect()
            var childCount = binding.listOne.childCount
            for (i in 0 until childCount) {
                binding.listOne.getChildAt(i).getHitRect(rect)
                // A press on any child returns false, which leaves the event to the list item
                // itself.
                if (rect.contains(event.x.toInt(), event.y.toInt())) {
                    return false
                }
            }
            activity.lastClickTime = System.currentTimeMillis()
            activity.downX = event.x
            activity.downY = event.y
            return true
        } else if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x
            val y = event.y
            // It is a tap only if released within 500 ms and moved under 10 px on each axis. For
            // example, down at (100,100) and up at (105,108) after 200 ms hides the list.
            if (activity.lastClickTime != -1L && System.currentTimeMillis() - activity.lastClickTime < TAP_TIMEOUT
                && Math.abs(x - activity.downX) < 10 && Math.abs(y - activity.downY) < 10) {
                activity.lastClickTime = -1
                activity.setAlbumListVisible(false)
                return true
            } else {
                activity.lastClickTime = -1
            }
        }
        return isOutside
    }

}
