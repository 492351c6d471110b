/*
 * Handles taps on the preference screen's toolbar text. It disables the tapped view, then toggles
 * the follow state of the activity's news category. The result arrives through followResult, which
 * PreferenceActivity.onViewsReady observes.
 */
package com.zaldatix.android.brivobex.ui.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RightTextClickListener constructor(val activity: PreferenceActivity) :(View) -> Unit {
    override fun invoke(view: View) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.Main){
                view.isEnabled = false
            }
            val viewModel = activity.viewModel
            activity.newsCategory?.let {
                // viewModelScope lets the toggle keep running even if the activity's lifecycle
                // scope is cancelled.
                viewModel.viewModelScope.launch {
                    viewModel.toggleFollow(it)
                }
            }
        }
    }
}
