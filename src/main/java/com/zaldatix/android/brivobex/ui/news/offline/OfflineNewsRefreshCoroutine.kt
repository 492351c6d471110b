/*
 * Waits 300 ms, resets the download view on the main dispatcher, then asks the view model for the
 * offline news.
 */
package com.zaldatix.android.brivobex.ui.news.offline

import app.offline.getOfflineNews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun OfflineNewsActivity.refreshOfflineNews() {
    delay(300)
    withContext(Dispatchers.Main) {
        resetDownloadView()
    }
    viewModel.getOfflineNews()
}
