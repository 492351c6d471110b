/*
 * Stores the y of each touch-down in the post activity's scrollTargetY and returns false, so the
 * view still handles every touch.
 */
package app.post

import android.view.MotionEvent
import android.view.View
import com.zaldatix.android.brivobex.ui.post.PostActivity

class PostTouchListener(
    private val activity: PostActivity
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.scrollTargetY = event.y
        }
        return false
    }
}
