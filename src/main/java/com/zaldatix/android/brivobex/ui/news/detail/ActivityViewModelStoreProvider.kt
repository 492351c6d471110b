/*
 * Returns the activity's ViewModelStore on each call, letting ViewModels requested through it
 * share the activity's lifetime.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
