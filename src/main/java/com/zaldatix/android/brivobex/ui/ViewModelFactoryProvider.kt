/*
 * A function object returning the activity's default ViewModel provider factory, typed as Any.
 */
package com.zaldatix.android.brivobex.ui

import androidx.activity.ComponentActivity

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
