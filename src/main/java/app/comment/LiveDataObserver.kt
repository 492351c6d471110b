/*
 * Passes every LiveData value to the callback unchanged; each type value leads to the same call.
 */
package app.comment

import androidx.lifecycle.Observer

class LiveDataObserver(private val callback: (Any?) -> Unit, private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> callback(t)
            1 -> callback(t)
            else -> callback(t)
        }
    }
}
