package app.util

import android.view.View

/**
 * Watches view's window for the soft keyboard: on every layout pass listener (also reachable as
 * keyboardListener) gets the height hidden by the keyboard and whether it is shown.
 */
class KeyboardWatcher(val view: View) {

    var keyboardListener: ((Int, Boolean) -> Unit)? = null

    var listener: ((Int, Boolean) -> Unit)?
        get() = keyboardListener
        set(value) {
            keyboardListener = value
        }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))
    }
}

/** KeyboardVisibilityListener's owner goes by this name too. */
typealias PlayStatusListener = KeyboardWatcher
