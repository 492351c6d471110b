/*
 * Mutable holder that pairs a news list with its load key and two no-network flags.
 */
package com.zaldatix.android.brivobex.model

data class NewsLiveData(
    var news: List<NewsModel>,
    var loadKey: Int,
    var noNetWork: Boolean = false,
    var notifyNoNetwork: Boolean = false
)
