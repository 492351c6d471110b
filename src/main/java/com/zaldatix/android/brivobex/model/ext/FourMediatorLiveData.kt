/*
 * Combines four LiveData sources into one SplashCondition that is emitted again whenever any
 * source changes. Each emission pairs the new value with the latest values read from the other
 * three sources. A source that has not emitted yet contributes null, so observers must handle
 * partial conditions. MediatorLiveData only listens to its sources while it has an active
 * observer.
 */
package com.zaldatix.android.brivobex.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class FourMediatorLiveData<F, S, T, B>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>,
    fourthLiveData: LiveData<B>
    ) :
    MediatorLiveData<SplashCondition<F, S, T, B>>() {

    init {

        //addSource方法一：第一个参数就是一个LiveData的参数，而第二个方法呢就是一个Observer，
        // 可以看到onChange方法是和Observer的onChange一样的
        // 然后我们使用setValue方法在onChange方法中改变了值的话是会触发 Observer 函数的执行的

        addSource(firstLiveData) { value: F ->
            super.setValue(SplashCondition(value, secondLiveData.value, thirdLiveData.value,fourthLiveData.value))
        }
        // Each change builds a new SplashCondition, so observers receive a fresh object rather
        // than an updated one.
        addSource(secondLiveData) { value: S ->
            super.setValue(SplashCondition(firstLiveData.value, value, thirdLiveData.value,fourthLiveData.value))
        }
        addSource(thirdLiveData) { value: T ->
            super.setValue(SplashCondition(firstLiveData.value, secondLiveData.value, value,fourthLiveData.value))
        }
        // setValue must run on the main thread, which is where LiveData delivers source changes to
        // the mediator.
        addSource(fourthLiveData) { value: B ->
            super.setValue(SplashCondition(firstLiveData.value, secondLiveData.value, thirdLiveData.value,value))
        }
    }

    /**
     * These helpers pass the value to the callback unchanged.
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

        @JvmStatic
        fun invokeCallbackFourth(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }
    }
}
