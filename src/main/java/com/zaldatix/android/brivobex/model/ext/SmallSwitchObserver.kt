/*
 * A LiveData observer whose dispatchId 0 forwards the callback and the value to
 * TripleMediatorLiveData.onFirstChanged, while every other id passes the value straight to the
 * callback.
 */
package com.zaldatix.android.brivobex.model.ext

import androidx.lifecycle.Observer

class SmallSwitchObserver(
    private val callback: (Any?) -> Unit,
    private val dispatchId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (dispatchId) {
            0 -> {
                TripleMediatorLiveData.onFirstChanged(callback, it)
            }
            1 -> {
                callback(it)
            }
            else -> {
                callback(it)
            }
        }
    }
}
