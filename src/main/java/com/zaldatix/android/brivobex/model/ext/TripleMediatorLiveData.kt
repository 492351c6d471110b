/*
 * Merges three LiveData sources into one Triple. The Triple is rebuilt whenever any source emits,
 * using that source's new value and the current values of the other two, which stay null until
 * those sources hold a value. The companion functions only pass a value on to the given callback.
 */
package com.zaldatix.android.brivobex.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * 合并三个LiveData，任一来源变化时用各自的最新值更新三元组
 */
class TripleMediatorLiveData<F, S, T>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>,
) : MediatorLiveData<Triple<F?, S?, T?>>() {

    init {
        addSource(firstLiveData) {
            // Example: first emits 1 while second holds "a" and third holds nothing, giving
            // Triple(1, "a", null).
            value = Triple(it, secondLiveData.value, thirdLiveData.value)
        }

        addSource(secondLiveData) {
            value = Triple(firstLiveData.value, it, thirdLiveData.value)
        }

        addSource(thirdLiveData) {
            value = Triple(firstLiveData.value, secondLiveData.value, it)
        }
    }

    companion object {
        // Hand a source's new value to an observer callback, one per source.
        @JvmStatic
        fun onFirstChanged(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun onSecondChanged(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun onThirdChanged(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }
    }
}
