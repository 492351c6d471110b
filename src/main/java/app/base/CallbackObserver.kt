package app.base

import androidx.lifecycle.Observer

// Every kind only forwards the value to the callback.
class CallbackObserver(val callback: (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = when (kind) {
        0 -> callback(value)
        1 -> callback(value)
        2 -> callback(value)
        else -> callback(value)
    }
}
