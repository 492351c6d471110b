package popup

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A dimming overlay over the task screen that guides the user to the task list; a tap on it runs
 * the action listener.
 */
class TaskGuidePopup(context: Context) : FrameLayout(context) {

    private var onAction: (() -> Unit)? = null

    init {
        setBackgroundColor(Color.parseColor("#99000000"))
        isClickable = true
        setOnClickListener { onAction?.invoke() }
    }

    /** Covers the whole parent. */
    fun attachTo(parent: ViewGroup) {
        if (this.parent == null) {
            parent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun setOnActionListener(listener: () -> Unit) {
        onAction = listener
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
