package app.base

import androidx.lifecycle.Observer

class MainObserverDispatcher(val callback: (Any) -> Unit, val caseIndex: Int) :
    Observer<Any> {
    // caseIndex tells the registering screens apart; every case forwards the value
    override fun onChanged(value: Any) {
        // Unknown indexes, negative ones included, fall to else and still forward.
        when (caseIndex) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            else -> callback(value)
        }
    }
}
