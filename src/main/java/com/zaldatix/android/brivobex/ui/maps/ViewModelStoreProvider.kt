/*
 * Gives the activity's view-model store on each call, as a no-argument function.
 */
package com.zaldatix.android.brivobex.ui.maps

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
