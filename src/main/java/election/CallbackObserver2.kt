/*
 * Adapts a nullable-value callback into a LiveData Observer, forwarding each change unchanged.
 */
package election

import androidx.lifecycle.Observer

class CallbackObserver2<T>(
    private val callback: (T?) -> Unit
) : Observer<T?> {

    override fun onChanged(t: T?) {
        callback(t)
    }
}
