/*
 * Wraps the activity's default ViewModel factory in a function object, reading it afresh on every
 * call.
 */
package com.zaldatix.android.brivobex.ui.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
