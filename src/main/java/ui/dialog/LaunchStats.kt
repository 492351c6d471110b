package ui.dialog

import com.zaldatix.android.brivobex.ui.splash.BaseSplashActivity

/** What this launch of the app has shown so far: the popups that opened since start-up. */
object LaunchStats {
    var popupsShown = 0
        private set

    fun recordPopupShown() {
        popupsShown++
    }
}

/** The launch's statistics, reached through the splash screen that starts each launch. */
val BaseSplashActivity.Companion.launchStats: LaunchStats
    get() = LaunchStats
