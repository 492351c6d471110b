package app.cards

import androidx.lifecycle.Observer

class LiveDataObserverWrapper(
    val callback: (Any?) -> Unit,
    val kind: Int
) : Observer<Any?> {
    // Every kind forwards the value to the callback unchanged
    override fun onChanged(value: Any?) { when (kind) {
        0 -> callback(value)
        else -> callback(value)
    } }
}
