/*
 * A function object returning the activity's ViewModelStore, so ViewModels obtained through it
 * share the activity's scope.
 */
package com.zaldatix.android.brivobex.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
