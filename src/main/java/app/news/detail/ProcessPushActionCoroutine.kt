/*
 * Waits one second, then simulates a tap on the third icon of the detail screen's icon row on the
 * main thread.
 */
package app.news.detail

import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun processPushActionCoroutine(activity: NewsDetailActivity) {
    delay(1000)
    withContext(Dispatchers.Main) {
        // Nothing happens if the icon row binding or its third icon is null.
        activity.iconRowBinding?.thirdIcon?.performClick()
    }
}
