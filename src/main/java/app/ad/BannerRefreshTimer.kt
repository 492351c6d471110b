/*
 * Counts down a banner container's refresh period in one-second ticks. Partway through it preloads
 * the next banner and native ads once. When the count ends it reloads the container with the other
 * placement. While container.adRequested is true, each tick stores the time left in
 * currentDuration.
 */
package app.ad

import android.os.CountDownTimer
import app.net.errors.UserSession
import com.zaldatix.android.brivobex.ui.ad.BannerAdContainer
import ads.AdManager
import ads.listener.BannerLoadCallback
import ads.listener.NativeLoadCallback

class BannerRefreshTimer(private val container: BannerAdContainer, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed time is freshDuration minus the time left. With freshDuration 30000 and 19000
        // left, 11000 >= 10000, so the preload may run. Banner_Video positions never preload.
        if (container.positionId != "Banner_Video" && container.freshDuration - millisUntilFinished >= 10000) {
            if (!UserSession.isVip()) {
                // Preload the next banner and native ads only once
                if (!AdManager.preloaded) {
                    AdManager.banner.let {
                        it.getPlacementId()
                        it.loadAd(true, BannerLoadCallback())
                    }
                    AdManager.nativeAd.let {
                        it.getPlacementId()
                        it.loadAd(true, NativeLoadCallback())
                    }
                    // The flag is held on AdManager, so while it stays true no tick of any timer
                    // preloads again.
                    AdManager.preloaded = true
                }
            }
        }
        if (container.adRequested) {
            container.currentDuration = millisUntilFinished
        }
    }

    override fun onFinish() {
        if (container.adRequested) {
            // Resets to the full period, then flips the placement before loadAd(true), so the
            // reload sees the new value.
            container.currentDuration = container.freshDuration
            container.useAltPlacement = !container.useAltPlacement
            container.loadAd(true)
            container.useAltPlacement
        }
    }
}
