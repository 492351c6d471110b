/*
 * Routes each touch on the desk-widget tip. A touch inside the card's hit rect, while no
 * MainActivity page is refreshing, goes to the tip's root and is consumed. Any other touch goes to
 * a NewsDetailActivity with Y shifted by the status bar height, or unchanged to the anchor, and
 * returns false. Any exception prints and returns false.
 */
package app.popup

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity

class TouchPassThroughListener(
    private val owner: AddDeskWidgetTipPop, private val anchor: View
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return try {
            val currentTipsRect = Rect().apply {
                owner.binding.card.getHitRect(this)
            }
            var mainReload = false
            if (owner.activity2 is MainActivity) {
                // Refreshing blocks card touches, so they pass through to the page instead.
                mainReload = (owner.activity2 as MainActivity).isCurrentPageRefreshing
            }
            val atTopChange = currentTipsRect.contains(event.x.toInt(), event.y.toInt())
                    && !mainReload
            val hasEventProcessed = if (atTopChange) {
                owner.binding.root.dispatchTouchEvent(event)
                true
            } else {
                if (owner.activity2 is NewsDetailActivity) {
                    val detailActivity = owner.binding.root.context as NewsDetailActivity
                    val adjustEvent = owner.adjustForStatusBar(event)
                    detailActivity.dispatchTouchEvent(
                        adjustEvent
                    )
                } else {
                    anchor.dispatchTouchEvent(event)
                }
                // Returning false leaves the event to the tip window's normal handling as well.
                false
            }
            hasEventProcessed
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }
}
