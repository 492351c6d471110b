/*
 * Closes the offline settings screen, then launches the offline download in a main-scope
 * coroutine.
 */
package com.zaldatix.android.brivobex.ui.news.offline

import app.util.NewsCoroutines
import kotlinx.coroutines.launch

class OfflineSettingFinishAction(
    val activity: OfflineSettingActivity
) {
    fun run() {
        activity.finish()
        NewsCoroutines.mainScope.launch {
            OfflineNewsService.startOfflineDownload()
        }
    }
}
