/*
 * Returns the offline screen to its idle look by hiding the download view and showing the download
 * icon and prompt text, then starts refreshing.
 */
package com.zaldatix.android.brivobex.ui.news.offline

import android.view.View
import com.zaldatix.android.brivobex.R

internal fun OfflineNewsActivity.resetDownloadView() {
    binding.viewDownload.visibility = View.GONE
    binding.actionBar.setBackgroundResource(R.drawable.bg_radius4_c5)
    binding.emptyText.setText(getString(R.string.App_OffLineNews_DownLoad))
    binding.ivDownload.visibility = View.VISIBLE
    startRefreshing()
}
