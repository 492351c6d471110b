/*
 * A clickable text span that draws its text in a fixed colour without underline and forwards each
 * click to a no-argument callback.
 */
package app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 可点击的彩色 Span
 *
 * @param color 文本颜色
 * @param onClickListener 点击回调
 */
class ColoredClickSpan(
    val color: Int,
    val onClickListener: () -> Unit
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onClickListener()
    }
}
