/*
 * For each touch on a tip popup, decides whether the popup's card handles it or the touch passes
 * through to the screen beneath.
 */
package app.popup

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity

class OutsideTouchListener(private val host: TipPopupHost, private val anchor: View) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val host = this.host
        val anchor = this.anchor
        var consume = false
        try {
            val binding = host.binding ?: return false
            val rect = Rect()
            binding.card.getHitRect(rect)
            val isRefreshing = (host.activity as? MainActivity)?.isCurrentPageRefreshing() ?: false
            val closeRect = Rect()
            binding.actionCloseBig.getHitRect(closeRect)
            // The card takes the event only if it lands inside the card, outside the big close
            // button, and the MainActivity page is not refreshing.
            if (rect.contains(event.x.toInt(), event.y.toInt()) && !isRefreshing && !closeRect.contains(event.x.toInt(), event.y.toInt())) {
                binding.root.dispatchTouchEvent(event)
                consume = true
            } else {
                // A NewsDetailActivity receives the touch at window level with y shifted for the
                // status bar; other hosts pass it to the anchor.
                if (host.activity is NewsDetailActivity) {
                    ((binding.root.context as NewsDetailActivity) as Activity).dispatchTouchEvent(host.adjustForStatusBar(event))
                } else {
                    anchor.dispatchTouchEvent(event)
                }
            }
        } catch (e: Throwable) {
            // Errors while forwarding the touch are ignored.
        }
        // Only touches handled by the card return true.
        return consume
    }
}
