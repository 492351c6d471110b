/*
 * Routes each touch on the post-success popup. Touches inside the card go to the popup's root and
 * are consumed, unless the MainActivity page is refreshing. All other touches go to the page
 * below: in NewsDetailActivity with Y shifted by the status bar height, elsewhere unchanged to the
 * anchor. Any exception prints and returns false.
 */
package app.popup

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity

class PostSuccessTouchListener(
    private val owner: PostSuccessTipPop, private val anchor: View
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return try {
            val currentTipsRect = Rect().apply {
                owner.binding.card.getHitRect(this)
            }
            var mainReload = false
            if (owner.activity10 is MainActivity) {
                mainReload = owner.activity10.isCurrentPageRefreshing
            }
            // The hit rect is in the card's parent coordinates and is compared directly with the
            // event's.
            val atTopChange = currentTipsRect.contains(event.x.toInt(), event.y.toInt())
                    && !mainReload
            val hasEventProcessed = if (atTopChange) {
                owner.binding.root.dispatchTouchEvent(event)
                true
            } else {
                if (owner.activity10 is NewsDetailActivity) {
                    // The root was inflated from activity10, so its context is that detail
                    // activity.
                    val detailActivity = owner.binding.root.context as NewsDetailActivity
                    val adjustEvent = owner.adjustForStatusBar(event)
                    detailActivity.dispatchTouchEvent(
                        adjustEvent
                    )
                } else {
                    anchor.dispatchTouchEvent(event)
                }
                // False leaves the event to the popup window's normal handling as well.
                false
            }
            hasEventProcessed
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }
}
