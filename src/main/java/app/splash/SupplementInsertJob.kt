/*
 * After three seconds, moves the activity on unless an ad has already set adShown.
 */
package app.splash

import com.zaldatix.android.brivobex.ui.splash.SelectCountryActivity
import kotlinx.coroutines.delay

/**
 * 兜底插屏
 */
internal suspend fun supplementInsertJob(activity: SelectCountryActivity) {
    delay(3000)
    if (!activity.adShown) {
        activity.goNext()
    }
}
