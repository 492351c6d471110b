/*
 * Passes every change of the observed LiveData to the callback; selector 0 sends it through
 * LocalLiveData.invokeCallbackThird, while selectors 1 to 4 and every other value act the same and
 * call the callback directly.
 */
package com.zaldatix.android.brivobex.model.ext

import androidx.lifecycle.Observer

/**
 * selector区分使用该Observer的位置，各分支都把变化交给callback处理
 */
class SwitchedObserverE(val callback: (Any?) -> Unit, val selector: Int) : Observer<Any?> {

    override fun onChanged(inputValue: Any?) {
        when (selector) {
            0 -> LocalLiveData.invokeCallbackThird(callback, inputValue)
            1 -> callback(inputValue)
            2 -> callback(inputValue)
            3 -> callback(inputValue)
            4 -> callback(inputValue)
            else -> callback(inputValue)

        }
    }
}
