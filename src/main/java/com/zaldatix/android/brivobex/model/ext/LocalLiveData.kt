/*
 * Combines three LiveData sources into a Triple that is emitted again whenever any source changes.
 * The changed source's new value sits in its own position, and the other positions hold those
 * sources' current values, or null if a source has not emitted yet. The sources are only watched
 * while the mediator has an active observer.
 */
package com.zaldatix.android.brivobex.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class LocalLiveData<F, S, T>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>) :
    MediatorLiveData<Triple<F?, S?, T?>>() {

    init {

        //addSource方法一：第一个参数就是一个LiveData的参数，而第二个方法呢就是一个Observer，
        // 可以看到onChange方法是和Observer的onChange一样的
        // 然后我们使用setValue方法在onChange方法中改变了值的话是会触发 Observer 函数的执行的

        addSource(firstLiveData) { value: F ->
            super.setValue(Triple(value, secondLiveData.value, thirdLiveData.value))
        }
        addSource(secondLiveData) { value: S ->
            super.setValue(Triple(firstLiveData.value, value, thirdLiveData.value))
        }
        // The Triple's positions follow the constructor order of the sources.
        addSource(thirdLiveData) { value: T ->
            super.setValue(Triple(firstLiveData.value, secondLiveData.value, value))
        }
    }

    /**
     * Each helper calls the callback with the value unchanged.
     */
    companion object {
        // Hand a source's new value to an observer callback, one per source.
        @JvmStatic
        fun invokeCallbackFirst(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun invokeCallbackSecond(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun invokeCallbackThird(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }
    }
}
