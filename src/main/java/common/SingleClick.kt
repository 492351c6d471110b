package common

import android.view.View
import app.util.setOnDebouncedClickListener

/**
 * Sets a click action on the view that ignores repeated taps within 500 ms.
 */
fun setOnSingleClick(view: View, action: (View) -> Unit) {
    view.setOnDebouncedClickListener(action)
}
