package app.listener

import android.view.View

/** A news click handler whose state a delayed runnable sets (DelayedActionRunnable's kind 0). */
interface NewsClickListener {
    fun setState(state: Int)

    /** The tap on one of the handler's views (DialogClickListener's kind 0). */
    fun onViewClicked(view: View)

    companion object {
        /** Hands the tap on view to the listener. */
        fun onViewClicked(listener: NewsClickListener, view: View) = listener.onViewClicked(view)
    }
}
