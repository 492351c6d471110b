/*
 * Forwards each observed value to the callback unchanged; every kind, listed or not, takes the
 * same branch, so kind does not change what happens.
 */
package app.selnetix

import androidx.lifecycle.Observer

class SwitchObserver(val callback: (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    /**
     * The value arrives untyped, so callers cast it themselves, as the list fragment does to
     * List<T>.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                callback(t)
            }

            1 -> {
                callback(t)
            }

            2 -> {
                callback(t)
            }

            3 -> {
                callback(t)
            }

            4 -> {
                callback(t)
            }

            5 -> {
                callback(t)
            }

            6 -> {
                callback(t)
            }

            7 -> {
                callback(t)
            }

            8 -> {
                callback(t)
            }

            else -> {
                callback(t)
            }
        }
    }
}
