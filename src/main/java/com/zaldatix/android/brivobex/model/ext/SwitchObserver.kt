/*
 * A LiveData observer keyed by dispatchId: with id 0, each change goes to
 * TripleMediatorLiveData.onSecondChanged together with the callback, while ids 1 to 3 and any
 * other value call the callback directly.
 */
package com.zaldatix.android.brivobex.model.ext

import androidx.lifecycle.Observer

class SwitchObserver(
    private val callback: (Any?) -> Unit,
    private val dispatchId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (dispatchId) {
            0 -> {
                TripleMediatorLiveData.onSecondChanged(callback, it)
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
            else -> {
                callback(it)
            }
        }
    }
}
