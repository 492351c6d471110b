/*
 * Serves as the full-screen permission dialog's pending action: it clears keepAdCache, dismisses
 * that dialog and moves the splash activity on.
 */
package app.splash

import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import ui.dialog.FullScreenPermissionDialog

class SplashFinishAction(
    private val dialog: FullScreenPermissionDialog,
    private val activity: BaseSplashActivity
) : () -> Unit {
    override fun invoke() {
        ActivityLifecycleListener.keepAdCache = false

        dialog.dismiss()
        activity.enterNextScreen()
    }
}
