/*
 * Waits three seconds and then opens the main screen, unless an ad event has already flagged
 * pending navigation.
 */
package app.login

import com.zaldatix.android.brivobex.ui.login.LoginActivity
import kotlinx.coroutines.delay

class SupplementAdDelay(private val activity: LoginActivity) {

    suspend operator fun invoke() {
        delay(3_000L)
        if (!activity.pendingMainNavigation) {
            activity.navigateToMain()
        }
    }
}
