/*
 * Registers a listener built with this watcher on the content view's global layout passes;
 * visibilityListener starts out null.
 */
package app.util

import android.view.View

class GlobalLayoutWatcher(val contentView: View) {
    val layoutListener: KeyboardVisibilityListener =
        KeyboardVisibilityListener(this)

    var visibilityListener: ((keyboardVisible: Int, isPortrait: Boolean) -> Unit)? = null

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
