package fx.log

import android.util.Log

/**
 * Debug log of one floating window, under its own tag.
 */
class FxLogger(private val tag: String) {
    fun d(message: String) {
        Log.d(tag, message)
    }
}
