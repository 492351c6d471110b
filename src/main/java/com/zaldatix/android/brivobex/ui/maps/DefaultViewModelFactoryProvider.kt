/*
 * Gives the activity's default view-model factory each time it is called, as a no-argument
 * function.
 */
package com.zaldatix.android.brivobex.ui.maps

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
