package app.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the list to the position once it has been laid out (posted to the view).
 */
class CoverLoadCallback(private val view: RecyclerView, private val position: Int) : Runnable {
    override fun run() {
        val count = view.adapter?.itemCount ?: 0
        if (position in 0 until count) {
            view.scrollToPosition(position)
        }
    }
}
