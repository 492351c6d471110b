/*
 * Routes touches on a RecommendNewsSmallPop: touches on its media card outside the cover go to the
 * popup itself, and all others are passed on to what lies beneath.
 */
package app.popup

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.zaldatix.android.brivobex.ui.news.detail.NewsLinkActivity

internal class TouchInterceptor(
    private val owner: RecommendNewsSmallPop,
    private val anchorView: View
) : View.OnTouchListener {
    override fun onTouch(item: View?, event: MotionEvent?): Boolean {
        val newsPopup = owner
        val view = anchorView
        try {
            val vBinding = newsPopup.binding ?: return false
            val hitRect = Rect()
            vBinding.mediaCard.getHitRect(hitRect)
            val hitRect1 = Rect()
            vBinding.coverFrame.getHitRect(hitRect1)
            // Touches inside the media card but outside the cover stay in the popup
            return if (hitRect.contains(event!!.x.toInt(), event.y.toInt()) && !hitRect1.contains(event.x.toInt(), event.y.toInt())) {
                vBinding.root.dispatchTouchEvent(event)
                true
            } else {
                // In a NewsLinkActivity the event is shifted down by the status bar height and
                // given to the activity, and the popup consumes it.
                if (newsPopup.activity is NewsLinkActivity) {
                    (vBinding.root.context as NewsLinkActivity).dispatchTouchEvent(
                        newsPopup.adjustForStatusBar(
                            event
                        )
                    )
                    true
                } else {
                    // Elsewhere the anchor gets the event and false is returned, so the popup also
                    // handles the same touch.
                    view.dispatchTouchEvent(event)
                    false
                }
            }
        } catch (throwable: Throwable) {
            // Any error, including a null event reaching event!!, leaves the touch to the popup's
            // normal handling.
            return false
        }
    }
}
