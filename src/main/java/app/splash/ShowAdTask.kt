/*
 * After a six-second wait, moves the splash activity to its next screen if no ad has been shown.
 */
package app.splash

import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import kotlinx.coroutines.delay

class ShowAdTask(
    private val activity: BaseSplashActivity
) {
    suspend fun run() {
        delay(6000) // 6 seconds in milliseconds

        if (!activity.adShown) {
            activity.enterNextScreen()
        }
    }
}
