/*
 * Forwards each observed value unchanged to the given function; every type value, known or not,
 * takes the same path.
 */
package app.home

import androidx.lifecycle.Observer

internal class ObserverWrapper (
    private val function: (Any?) -> Unit,
    private val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            else -> function(t)
        }
    }
}
