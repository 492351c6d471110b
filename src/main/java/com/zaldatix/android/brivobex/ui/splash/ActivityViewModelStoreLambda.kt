/*
 * Exposes the activity's ViewModelStore through a function object, fetched from the activity on
 * each call.
 */
package com.zaldatix.android.brivobex.ui.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
