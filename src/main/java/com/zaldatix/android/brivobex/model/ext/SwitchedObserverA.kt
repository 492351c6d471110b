/*
 * Passes every change of the observed LiveData to the callback; selector 0 sends it through
 * FourMediatorLiveData.invokeCallbackFirst, and any other selector calls the callback directly.
 */
package com.zaldatix.android.brivobex.model.ext

import androidx.lifecycle.Observer

/**
 * selector区分使用该Observer的位置，各分支都把变化交给callback处理
 */
class SwitchedObserverA(val callback: (Any?) -> Unit, val selector: Int) : Observer<Any?> {

    override fun onChanged(inputValue: Any?) {
        when (selector) {
            0 -> FourMediatorLiveData.invokeCallbackFirst(callback, inputValue)
            // Branches 1 and 2 act the same as the else branch.
            1 -> callback(inputValue)
            2 -> callback(inputValue)
            else -> callback(inputValue)
        }
    }
}
