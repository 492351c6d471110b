/*
 * Called when the report fails to load. It stops the refresh spinner, shows the no-network view
 * and hides the report content.
 */
package com.zaldatix.android.brivobex.ui.maps

import android.view.View
import app.binding.ActivitySafetyReportBinding

internal fun showLoadError(activity: SafetyReportActivity, throwable: Throwable) {
    activity.binding.refreshLayout.isRefreshing = false
    SafetyReportActivity.getNoNetworkView(activity).visibility = View.VISIBLE
    activity.binding.svContent.visibility = View.GONE
    activity.tag
    throwable.message
}
