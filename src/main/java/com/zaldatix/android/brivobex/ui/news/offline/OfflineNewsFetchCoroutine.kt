/*
 * Hands the offline news download to OfflineNewsService from a suspend context.
 */
package com.zaldatix.android.brivobex.ui.news.offline

suspend fun OfflineNewsActivity.fetchOfflineNews() {
    OfflineNewsService.startOfflineDownload()
}
