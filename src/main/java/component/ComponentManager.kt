package component

import android.content.Context

/**
 * Started by the first background start-up group. Nothing in the app says what components it
 * managed, so init does nothing.
 */
object ComponentManager {
    fun init(context: Context) {
    }
}
