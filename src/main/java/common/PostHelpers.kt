package common

import android.app.Activity
import android.graphics.Rect
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import com.zaldatix.android.brivobex.R

/**
 * Watches the root view's layout and reports the keyboard height and whether the keyboard is
 * shown. The owner removes globalLayoutListener from rootView when it is destroyed.
 */
class KeyboardListener(val rootView: View) {

    private var listener: ((keyboardHeight: Int, isVisible: Boolean) -> Unit)? = null

    val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val height = rootView.rootView.height
        val heightDiff = height - r.bottom
        // The keyboard counts as shown when it covers more than 15% of the root height.
        listener?.invoke(heightDiff, heightDiff > height * 0.15f)
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun setListener(listener: (keyboardHeight: Int, isVisible: Boolean) -> Unit) {
        this.listener = listener
    }
}

/**
 * A clickable, underlined span in the given colour.
 */
class ColorClickableSpan(private val color: Int, private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = true
    }
}

/**
 * A post needs some visible text: content made only of whitespace is not sent.
 */
fun isContentAllowed(content: String): Boolean = content.isNotBlank()

/**
 * The closing transition of a screen left with Back.
 */
fun onActivityExit(activity: Activity) {
    activity.overridePendingTransition(0, R.anim.translate_out_activity)
}
