/*
 * Supplies the activity's default ViewModel factory on each call, so code expecting a factory
 * producer can be handed an activity-scoped one.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
