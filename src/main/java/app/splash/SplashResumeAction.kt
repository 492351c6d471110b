/*
 * Callback that clears ActivityLifecycleListener.keepAdCache, dismisses the permission dialog and
 * then moves the splash activity on through enterNextScreen.
 */
package app.splash

import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity
import ui.dialog.FullScreenPermissionDialog

class SplashResumeAction(
    private val loader: FullScreenPermissionDialog,
    private val activity: BaseSplashActivity
) : () -> Unit {
    override fun invoke() {
        ActivityLifecycleListener.keepAdCache = false
        loader.dismissDialog()
        activity.enterNextScreen()
    }
}
