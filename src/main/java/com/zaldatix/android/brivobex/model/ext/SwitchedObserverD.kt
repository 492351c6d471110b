/*
 * Passes every change of the observed LiveData to the callback; selector 0 sends it through
 * FourMediatorLiveData.invokeCallbackFourth, while selectors 1 to 3 and any other value call the
 * callback directly.
 */
package com.zaldatix.android.brivobex.model.ext

import androidx.lifecycle.Observer

/**
 * selector区分使用该Observer的位置，各分支都把变化交给callback处理
 */
class SwitchedObserverD(val callback: (Any?) -> Unit, val selector: Int) : Observer<Any?> {

    override fun onChanged(inputValue: Any?) {
        when (selector) {
            0 -> FourMediatorLiveData.invokeCallbackFourth(callback, inputValue)
            1 -> callback(inputValue)
            2 -> callback(inputValue)
            3 -> callback(inputValue)
            else -> callback(inputValue)

        }
    }
}
