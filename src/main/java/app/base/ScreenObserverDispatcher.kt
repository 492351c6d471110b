package app.base

import androidx.lifecycle.Observer

class ScreenObserverDispatcher(val callback: (Any) -> Unit, val caseIndex: Int) :
    Observer<Any> {
    // caseIndex tells the registering screens apart; every case forwards the value
    override fun onChanged(value: Any) {
        // Any index outside 0..5, negative included, falls to else and is forwarded unchanged.
        when (caseIndex) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            else -> callback(value)
        }
    }
}
