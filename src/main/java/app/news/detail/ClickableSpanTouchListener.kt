/*
 * Touch listener that turns a finger lift on a TextView into a click on the ClickableSpan under
 * it, consuming every touch event.
 */
package app.news.detail

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

object ClickableSpanTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP && v is TextView) {
            // Precondition: the text must be a Spannable, or this cast throws.
            val spannedText = v.text as Spannable
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Maps view coordinates to layout coordinates: with x=120, paddingLeft 16 and scrollX
            // 0, the layout x is 104.
            x -= v.totalPaddingLeft
            y -= v.totalPaddingTop
            x += v.scrollX
            y += v.scrollY
            val layout = v.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val link =
                spannedText.getSpans(offset, offset, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                link[0].onClick(v)
            }
        }
        return true
    }
}
