package app.base

import androidx.lifecycle.Observer

class SearchObserverDispatcher(val callback: (Any) -> Unit, val caseIndex: Int) :
    Observer<Any> {
    // caseIndex tells the registering screens apart; every case forwards the value
    override fun onChanged(value: Any) {
        // Indexes outside 0..2 fall to else and are forwarded too.
        when (caseIndex) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            else -> callback(value)
        }
    }
}
