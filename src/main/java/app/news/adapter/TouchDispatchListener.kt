/*
 * Routes a touch by type. Type 0 clears the like layout's background on a post card holder and
 * lets the touch pass; any other type hands the event to the dialog fragment's gesture detector.
 */
package app.news.adapter

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import ui.dialog.VideoSubscriptionGuideBFragment

class TouchDispatchListener(private val target: Any, private val type: Int) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                // The target must match the type or the cast throws, and the other branch also
                // needs a non-null gestureDetector.
                val targetRef = target as PostCardViewHolder
                targetRef.binding.likeShareView.binding.likeLayout.setBackgroundColor(Color.TRANSPARENT)
                return false
            }

            else -> {
                val dialog = target as VideoSubscriptionGuideBFragment
                return dialog.gestureDetector!!.onTouchEvent(event)
            }
        }
    }
}
