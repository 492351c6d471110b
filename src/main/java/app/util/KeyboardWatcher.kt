package app.util

import android.view.View

/**
 * Watches view's window for the soft keyboard: on every layout pass listener (also reachable as
 * keyboardListener) gets the height hidden by the keyboard and whether it is shown.
 */
class KeyboardWatcher(override val view: View) : PlayStatusListener {

    override var keyboardListener: ((Int, Boolean) -> Unit)? = null

    var listener: ((Int, Boolean) -> Unit)?
        get() = keyboardListener
        set(value) {
            keyboardListener = value
        }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))
    }
}

/** What KeyboardVisibilityListener reads from its owner: the watched view and the callback. */
interface PlayStatusListener {
    val view: View
    val keyboardListener: ((Int, Boolean) -> Unit)?
}

/** GlobalLayoutWatcher's listener: reads its content view and reports to its visibilityListener. */
fun KeyboardVisibilityListener(watcher: GlobalLayoutWatcher): KeyboardVisibilityListener =
    KeyboardVisibilityListener(object : PlayStatusListener {
        override val view: View get() = watcher.contentView
        override val keyboardListener: ((Int, Boolean) -> Unit)? get() = watcher.visibilityListener
    })
