/*
 * A LiveData observer that routes each value by a fixed dispatchId: id 0 hands the callback and
 * the value to TripleMediatorLiveData.onThirdChanged, and every other id, negatives included,
 * invokes the callback directly with the value.
 */
package com.zaldatix.android.brivobex.model.ext

import androidx.lifecycle.Observer

class MultiSwitchObserver(
    private val callback: (Any?) -> Unit,
    private val dispatchId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (dispatchId) {
            0 -> {
                TripleMediatorLiveData.onThirdChanged(callback, it)
            }
            1 -> {
                callback(it)
            }
            2 -> {
                callback(it)
            }
            3 -> {
                callback(it)
            }
            4 -> {
                callback(it)
            }
            else -> {
                callback(it)
            }
        }
    }
}
